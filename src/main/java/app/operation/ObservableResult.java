/*
 * Task whose result is set from outside rather than computed: the first of publish, setErrors,
 * setError or cancel wins and later ones are ignored. Publishing emits the result, disconnects
 * observers and cancels every listener in the group, so listeners are torn down once an outcome
 * exists.
 */
package app.operation;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.BehaviorSubject;
import com.dralanor.scratch.core.event.Cancellable;
import com.dralanor.scratch.core.event.Observables;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ObservableResult<T> implements Task<T>, Cancellable.Terminable {
	private final BehaviorSubject<OperationResult<T>> observable = Observables.createSubject();
	private final AtomicReference<OperationResult<T>> result = new AtomicReference<>();
	protected CancellableGroup cancellable = new CancellableGroup();

	@Override
	public SCRATCHObservable<OperationResult<T>> getObservable() {
		return observable;
	}

	@Override
	public void cancel() {
		// Listeners are cancelled first; if a result was already published, the cancelled result
		// that follows is dropped.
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
		observable.disconnect();
		cancellable.cancel();
	}

	@Override
	public boolean isTerminated() {
		// Terminated once the listener group is cancelled, which publish, cancel and dispose all
		// do.
		return cancellable.isTerminated();
	}

	public void publish(OperationResult<T> result) {
		// compareAndSet from null makes the first result final; for example, setError after cancel
		// emits nothing.
		if (this.result.compareAndSet(null, result)) {
			observable.next(result);
			observable.disconnect();
			cancellable.cancel();
		}
	}

	public void addListener(Cancellable listener) {
		this.cancellable.add(listener);
	}
}
