package app.task;

import app.geo.DateRange;
import app.operation.OperationSource;
import app.operation.ScratchError;
import app.operation.SerialDelegate;
import app.storage.ResourcePath;

import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * Base task for operations that target a single entity of a {@link DateRange}.
 *
 * &lt;p&gt;Wires the result of &lt;c&gt;documentService.exists()&lt;/c&gt; to succeed or fail the task, and delegates
 * path resolution to the abstract &lt;c&gt;createPath&lt;/c&gt; method, which subclasses implement based on their
 * specific entity type.&lt;/p&gt;
 *
 * @param <T> The type of entity this task operates on, must extend {@link DateRange}
 * @see EntityOperationTask
 */
public abstract class SingleEntityTask<T extends DateRange<T>> extends ServiceTask<T> {
    private final T entity;

    public SingleEntityTask(T entity, OperationSource configuration, SerialDelegate serialDelegate) {
        super(configuration, serialDelegate);
        this.entity = entity;
    }

    /**
     * The first argument is ignored; only the Boolean result decides the outcome.
     */
    private void onOperationResult(SCRATCHObservable.Disposable disposable, Boolean result) {
        notifyResult(result);
    }

    /**
     * True succeeds with the entity given to the constructor, and false fails with code 0 and no
     * message. A null result throws when it is unboxed.
     */
    protected void notifyResult(Boolean result) {
        if (result) {
            succeed(entity);
        } else {
            fail(new ScratchError(0, null));
        }
    }

    @Override
    protected void execute() {
        // Only checks whether the path exists; the entity is not changed or saved.
        ResourcePath path = createPath(entity);
        documentService.exists(path)
                .first()
                .subscribe(this::onOperationResult);
    }

    protected abstract ResourcePath createPath(T entity);
}
