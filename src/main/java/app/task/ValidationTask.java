/*
 * Succeeds with the SharedInstance singleton when a path, split by PathUtils at construction,
 * exists in the injected LocalStorage. Otherwise it fails with a ScratchError.
 */
package app.task;

import app.content.PathUtils;
import app.storage.LocalStorage;
import app.operation.OperationSource;
import app.operation.ScratchError;
import app.operation.SerialDelegate;
import app.operation.SharedInstance;
import app.storage.ResourcePath;

public class ValidationTask extends ServiceTask<SharedInstance> {
    /**
     * Set by ValidationTaskInjector after construction, so execute depends on injection having
     * run.
     */
    LocalStorage validator;
    private final ResourcePath input;

    public ValidationTask(String path, OperationSource configuration, SerialDelegate serialDelegate) {
        super(configuration, serialDelegate);
        this.input = PathUtils.splitPath(path);
    }

    private void failTask() {
        fail(new ScratchError(0, null));
    }

    @Override
    protected void execute() {
        // A path that PathUtils returned null for fails the task without touching storage.
        if (input == null) {
            failTask();
            return;
        }

        if (validator.exists(input)) {
            succeed(SharedInstance.getInstance());
        } else {
            failTask();
        }
    }
}
