package app.task;

import app.operation.DefaultTask;
import app.operation.OperationSource;
import app.operation.SerialDelegate;
import app.operation.TaskError;
import app.storage2.FileStorage;
import app.storage2.FilePathFactory;

import app.events3.ValueConsumer;

import com.dralanor.scratch.core.event.CancellableGroup;

/**
 * Base task with access to the storage services and a group of cancellable subscriptions.
 *
 * &lt;p&gt;Provides a shared callback factory (&lt;c&gt;callbackForResult&lt;/c&gt;) that routes task errors to
 * &lt;c&gt;fail()&lt;/c&gt;, and manages a subscription group that is cancelled together with the task in
 * &lt;c&gt;cancel()&lt;/c&gt;.&lt;/p&gt;
 *
 * @param <T> The result type of the task
 * @see DefaultTask
 * @see EntityOperationTask
 * @see SingleEntityTask
 */
public abstract class ServiceTask<T> extends DefaultTask<T> {
    /**
     * These are public so injectors can assign them after construction, and they stay null until
     * injection runs.
     */
    public FileStorage documentService;
    public FilePathFactory documentIdService;
    protected CancellableGroup subscriptions = new CancellableGroup();

    public ServiceTask(OperationSource configuration, SerialDelegate serialDelegate) {
        super(configuration, serialDelegate);
    }

    @Override
    public void cancel() {
        // The task is cancelled first, then every subscription in the group.
        super.cancel();
        subscriptions.cancel();
    }

    protected ValueConsumer<TaskError> callbackForResult() {
        // Each TaskError is passed straight to fail.
        return result -> fail(result);
    }
}
