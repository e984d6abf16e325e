/*
 * Deletes a folder record stored under the data/folderList path, keyed by its unique id, but only
 * when the folder's tag list is empty. Otherwise the task fails with a ScratchError and never
 * reaches storage.
 */
package app.folder;

import app.estimate.EstimateAttributes;
import app.operation.OperationSource;
import app.operation.ScratchError;
import app.operation.SerialDelegate;
import app.storage.ResourcePath;
import app.task.SingleEntityTask;

public class FolderDeleteTask extends SingleEntityTask<EstimateAttributes> {

    private final EstimateAttributes folder;

    public FolderDeleteTask(EstimateAttributes folder, OperationSource dispatcher, SerialDelegate listener) {
        super(folder, dispatcher, listener);
        this.folder = folder;
    }

    @Override
    protected ResourcePath createPath(EstimateAttributes entity) {
        return documentIdService.createDescriptor("data/folderList", entity.getUniqueId());
    }

    @Override
    protected void execute() {
        // When there are any tags, super.execute is skipped entirely, so no delete is attempted.
        if (!folder.getTags().isEmpty()) {

            fail(new ScratchError(0, "Folder is not empty and cannot be deleted"));
        } else {

            super.execute();
        }
    }
}
