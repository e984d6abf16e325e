/*
 * Runs a task that the provider creates on each start, and routes what the task reports. Pending
 * or cancelled results are published directly. Any other result goes with its errors to an
 * interceptor, which returns a pending interception. That interception can resume the whole
 * operation by calling start again, or report one error back. If it is not synchronous, its errors
 * become this operation's errors instead. A subject carries synchronous interceptions until the
 * first publish disconnects it.
 */
package app.operation;

import interceptor.Interception;
import interceptor.Interceptor;
import interceptor.Request;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public class DeferredOperation<T> extends ObservableResult<T> {
    private final com.dralanor.scratch.core.event.BehaviorSubject<Interception.Pending> resultEvent = com.dralanor.scratch.core.event.Observables.<Interception.Pending>createSubject();

    public interface Provider<T> {
        Task<T> create();
    }

    private final Provider<T> provider;
    private final Interceptor dispatcher;

    public DeferredOperation(Provider<T> provider, Interceptor dispatcher) {
        this.provider = provider;
        this.dispatcher = dispatcher;
    }

    @Override
    public void start() {
        super.start();
        final Task<T> task = provider.create();
        // Each result the task emits is checked here, and only results that are neither pending
        // nor cancelled reach the interceptor.
        task.getObservable().subscribe(new SCRATCHObservable.ValueSink<OperationResult<T>>() {
            @Override
            public void onNext(SCRATCHObservable.Disposable disposable, final OperationResult<T> result) {
                if (!result.isPending() && !result.isCancelled()) {
                    Interception.Pending dispatchingJobId = dispatcher.intercept(new Request() {
                        @Override
                        public void resume() {
                            // Resuming runs start again, which asks the provider for a task again
                            // and subscribes to it afresh.
                            DeferredOperation.this.start();
                        }
                    }, result.getErrors());

                    dispatchingJobId.setErrorCallback(new Interception.ErrorCallback() {
                        @Override
                        public void onError(TaskError error) {
                            DeferredOperation.this.setError(error);
                        }
                    });

                    // The interception is registered as a listener of this operation, in the same
                    // way as the task below.
                    DeferredOperation.this.addListener(dispatchingJobId);

                    // A synchronous interception is emitted on the subject before it is started;
                    // otherwise its current errors become this operation's errors at once.
                    if (dispatchingJobId.isSynchronous()) {
                        resultEvent.next(dispatchingJobId);
                        dispatchingJobId.start();
                    } else {
                        DeferredOperation.this.setErrors(dispatchingJobId.getErrors());
                    }
                } else {
                    DeferredOperation.this.publish(result);
                }
            }
        });
        addListener(task);

        // The task starts only after the sink is subscribed and the task is registered, so no
        // result can arrive before the sink is in place.
        task.start();
    }

    @Override
    public void publish(OperationResult<T> result) {
        super.publish(result);
        // The subject is disconnected once a result is published, ending the stream of
        // interceptions.
        resultEvent.disconnect();
    }
}
