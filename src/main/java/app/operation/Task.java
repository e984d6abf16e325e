/*
 * Contract for a cancellable unit of work begun with start, whose result arrives through
 * getObservable, with dispose to release it.
 */
package app.operation;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.Cancellable;

public interface Task<T> extends Cancellable {
	SCRATCHObservable<OperationResult<T>> getObservable();

	void start();

	@Override
	void cancel();

	void dispose();
}
