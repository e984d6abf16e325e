/*
 * Binds the generic entity operation to folder records. The inherited EntityOperationTask logic is
 * told that the entity class is EstimateAttributes and that each folder lives under the
 * data/folderList path, keyed by its unique id.
 */
package app.folder;

import app.estimate.EstimateAttributes;
import app.operation.OperationSource;
import app.operation.SerialDelegate;
import app.storage.ResourcePath;
import app.task.EntityOperationTask;

public class FolderTask extends EntityOperationTask<EstimateAttributes> {

    public FolderTask(EstimateAttributes entity, OperationSource dispatcher, SerialDelegate listener) {
        super(entity, dispatcher, listener);
    }

    @Override
    protected Class<EstimateAttributes> getEntityClass() {
        return EstimateAttributes.class;
    }

    @Override
    protected ResourcePath createPath(EstimateAttributes result) {
        return documentIdService.createDescriptor("data/folderList", result.getUniqueId());
    }
}
