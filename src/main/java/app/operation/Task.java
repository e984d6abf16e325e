package app.operation;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.c_2;

/**
 * Both AbstractTask and ObservableResult cancel as part of dispose.
 */
public interface Task<T> extends c_2 {
	SCRATCHObservable<OperationResult<T>> getObservable();

	void start();

	@Override
	void cancel();

	void dispose();
}
