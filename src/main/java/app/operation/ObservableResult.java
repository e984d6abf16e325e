package app.operation;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.b_2;
import com.dralanor.scratch.core.event.c_2;
import com.dralanor.scratch.core.event.i_2;
import com.dralanor.scratch.core.event.p_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The result is pushed from outside through publish, setErrors or cancel; start does nothing.
 */
public class ObservableResult<T> implements Task<T>, c_2.a_2 {
	private final b_2<OperationResult<T>> observable = i_2.a();
	private final AtomicReference<OperationResult<T>> result = new AtomicReference<>();
	protected p_2 cancellable = new p_2();

	@Override
	public SCRATCHObservable<OperationResult<T>> getObservable() {
		return observable;
	}

	/**
	 * cancellable is cancelled even when a result was already published. The cancelled result is
	 * emitted only if none was.
	 */
	@Override
	public void cancel() {
		cancellable.cancel();
		MutableResult<T> res = new MutableResult<>();
		res.setCancelled();
		publish(res);
	}

	public void setErrors(List<TaskError> errors) {
		publish(new MutableResult<T>(errors));
	}

	public void setError(TaskError error) {
		setErrors(Collections.singletonList(error));
	}

	@Override
	public void start() {

	}

	@Override
	public void dispose() {
		observable.S();
		cancellable.cancel();
	}

	@Override
	public boolean l() {
		return cancellable.l();
	}

	public void publish(OperationResult<T> result) {
		// Only the first result is emitted. Later publish, setErrors or cancel calls find result
		// already set and emit nothing.
		if (this.result.compareAndSet(null, result)) {
			observable.a0(result);
			observable.S();
			cancellable.cancel();
		}
	}

	public void addListener(c_2 listener) {
		this.cancellable.h(listener);
	}
}
