/*
 * Runs the inherited entity operation on a project stored at its own projectData entry, and can
 * also load the project's item data once that operation reports success. With withData set and a
 * non-empty item list, mergeItems fetches the plans, and a copy of the project carrying them is
 * passed to succeed. Otherwise the project given to the constructor is passed unchanged. A false
 * result fails the task with a ScratchError whose message is null.
 */
package app.folder;

import app.estimate.Estimate;
import app.events3.ValueConsumer;
import app.operation.OperationSource;
import app.operation.ScratchError;
import app.operation.SerialDelegate;
import app.operation.TaskError;
import app.plan.Plan;
import app.storage.ResourcePath;
import app.task.EntityOperationTask;
import app.task.TaskFactory;
import util.Lists;
import java.util.List;

public class ProjectLoadTask extends EntityOperationTask<Estimate> {

    public TaskFactory service;

    /**
     * When false, notifyResult never calls mergeItems, even if the project has items.
     */
    private final boolean withData;

    private final Estimate project;

    public ProjectLoadTask(Estimate project, OperationSource dispatcher, SerialDelegate listener, boolean withData) {
        super(project, dispatcher, listener);
        this.project = project;
        this.withData = withData;
    }

    private void applyData(Estimate project, List<Plan> data) {
        succeed(project.withItemList(data));
    }

    private ValueConsumer<TaskError> completion() {
        return new ValueConsumer<TaskError>() {
            @Override
            public void accept(TaskError taskError) {

                fail(taskError);
            }
        };
    }

    private void loadData(final Estimate project) {
        service.mergeItems(project.getItemList(), subscriptions)
            .onSuccess(dataListener(project))
            .onError(completion());
    }

    private ValueConsumer<List<Plan>> dataListener(final Estimate project) {
        return new ValueConsumer<List<Plan>>() {
            @Override
            public void accept(List<Plan> plans) {
                applyData(project, plans);
            }
        };
    }

    @Override
    protected ResourcePath createPath(Estimate entity) {
        // The project's id forms the directory part of the path, and projectData is the name
        // within it.
        return documentIdService.createDescriptor("data/projectListV2/" + entity.getUniqueId(), "projectData");
    }

    @Override
    protected void notifyResult(Boolean aBoolean) {
        if (aBoolean) {
            if (withData && Lists.hasItems(project.getItemList())) {
                loadData(project);
            } else {
                succeed(project);
            }
        } else {
            fail(new ScratchError(0, null));
        }
    }

    @Override
    protected Class<Estimate> getEntityClass() {
        return Estimate.class;
    }
}
