package app.operation;

import app.recovery.CacheEntry;
import app.recovery.RestartCallback;
import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * Runs a task made by the provider. A result that is neither pending nor cancelled goes to the
 * dispatcher along with its errors. Any other result is published unchanged.
 */
public class DeferredOperation<T> extends ObservableResult<T> {
    private final com.dralanor.scratch.core.event.BehaviorSubject<CacheEntry.Loading> resultEvent = com.dralanor.scratch.core.event.Observables.<CacheEntry.Loading>a();

    public interface Provider<T> {
        Task<T> create();
    }

    private final Provider<T> provider;
    private final CacheEntry dispatcher;

    public DeferredOperation(Provider<T> provider, CacheEntry dispatcher) {
        this.provider = provider;
        this.dispatcher = dispatcher;
    }

    @Override
    public void start() {
        super.start();
        final Task<T> task = provider.create();
        task.getObservable().B(new SCRATCHObservable.a_2<OperationResult<T>>() {
            @Override
            public void c(SCRATCHObservable.D_2 disposable, final OperationResult<T> result) {
                if (!result.isPending() && !result.isCancelled()) {
                    CacheEntry.Loading dispatchingJobId = dispatcher.load(new RestartCallback() {
                        @Override
                        public void onRestart() {
                            // Restarting calls start again, so the provider creates a fresh task.
                            DeferredOperation.this.start();
                        }
                    }, result.getErrors());

                    dispatchingJobId.setErrorCallback(new CacheEntry.ErrorCallback() {
                        @Override
                        public void onError(TaskError error) {
                            DeferredOperation.this.setError(error);
                        }
                    });

                    // The job is registered as a listener before it is started or its errors are
                    // read.
                    DeferredOperation.this.addListener(dispatchingJobId);

                    // Only a synchronous job is started here. Otherwise the job's errors become
                    // this operation's errors at once.
                    if (dispatchingJobId.isSynchronous()) {
                        resultEvent.a0(dispatchingJobId);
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

        task.start();
    }

    @Override
    public void publish(OperationResult<T> result) {
        super.publish(result);
        resultEvent.S();
    }
}
