package app.task;

import app.geo.DateRange;
import app.operation.OperationSource;
import app.operation.ScratchError;
import app.operation.SerialDelegate;
import app.storage.ResourcePath;
import time.Clock;

import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * Generic task base for persisting date-range entities to storage.
 *
 * <p>Adds a clock (&lt;c&gt;httpClient&lt;/c&gt;) and overrides &lt;c&gt;execute()&lt;/c&gt; to apply the
 * current time to the entity, resolve the path, and save it, succeeding on success or failing
 * with a &lt;c&gt;ScratchError&lt;/c&gt; on failure.</p>
 *
 * <p>Subclasses must implement &lt;c&gt;createPath&lt;/c&gt; for storage paths and
 * &lt;c&gt;getEntityClass&lt;/c&gt; for the runtime type token.</p>
 *
 * @param <T> The type of entity this task persists, must extend {@link DateRange}
 * @see ServiceTask
 * @see SingleEntityTask
 */
public abstract class EntityOperationTask<T extends DateRange<T>> extends ServiceTask<T> {
    /**
     * Assigned by EntityOperationTaskInjector and null until then, so execute must not run before
     * injection.
     */
    public Clock httpClient;
    private final T entity;

    public EntityOperationTask(T entity, OperationSource configuration, SerialDelegate serialDelegate) {
        super(configuration, serialDelegate);
        this.entity = entity;
    }

    private void onOperationResult(SCRATCHObservable.Disposable disposable, Boolean result) {
        notifyResult(result);
    }

    /**
     * On success the task reports the entity given to the constructor, not the dated copy that was
     * saved. False fails with code 0, and a null result throws on unboxing.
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
        // This cast is unchecked.
        T preparedEntity = entity.fromDate(httpClient.now());
        ResourcePath path = createPath(preparedEntity);
        // getEntityClass supplies the type token passed to saveObject.
        documentService.saveObject(path, getEntityClass(), preparedEntity).first()
                .subscribe(this::onOperationResult);
    }

    protected abstract Class<T> getEntityClass();

    protected abstract ResourcePath createPath(T entity);
}
