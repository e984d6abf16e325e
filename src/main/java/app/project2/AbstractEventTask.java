/*
 * Base for listeners that run their work on the dispatcher rather than on the caller. onEvent
 * queues a NORMAL-priority runnable that calls handle with the same group, so dispatcher must be
 * injected before onEvent is called. Subclasses publish their states on resultEvent.
 */
package app.project2;

import app.events3.StateData;
import app.operation.AbstractPrioritizedRunnable;
import app.operation.OperationSource;
import app.operation.PrioritizedRunnable;
import app.storage2.FilePathFactory;
import app.storage2.FileStorage;
import com.dralanor.scratch.core.event.Subject;
import com.dralanor.scratch.core.event.CancellableGroup;

@Deprecated
public abstract class AbstractEventTask<T> implements EventListener<T> {

    public FileStorage engine;

    public FilePathFactory dataStore;

    public OperationSource dispatcher;

    protected Subject<StateData<T>> resultEvent = new Subject<>(true);


    @Override
    public final void onEvent(final CancellableGroup group) {
        dispatcher.submit2(new AbstractPrioritizedRunnable(PrioritizedRunnable.Priority.NORMAL) {
            @Override
            public void run() {
                handle(group);
            }
        });

    }


    protected abstract void handle(CancellableGroup group);

}
