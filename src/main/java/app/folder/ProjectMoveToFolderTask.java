/*
 * Adds one project to a folder looked up by its id. execute takes the first value that
 * projectStore's observable emits for folderId. A failed or null read fails the task with a
 * ScratchError; otherwise moveProjectInto builds a copy with withEstimate and saves it through
 * reloadSheet. On success the locally built copy, not the value reloadSheet returns, is passed to
 * succeed, and errors go to fail.
 */
package app.folder;

import app.estimate.Estimate;
import app.estimate.EstimateAttributes;
import app.events3.StateData;
import app.events3.ValueConsumer;
import app.faq.FaqRepository;
import app.operation.OperationSource;
import app.operation.ScratchError;
import app.operation.SerialDelegate;
import app.operation.TaskError;
import app.task.ServiceTask;
import app.task.TaskFactory;
import app.ticket.TicketFactory;

public class ProjectMoveToFolderTask extends ServiceTask<EstimateAttributes> {

    public TaskFactory service;

    public TicketFactory folderStore;

    public FaqRepository projectStore;

    private final Estimate project;
    private final String folderId;

    public ProjectMoveToFolderTask(Estimate project, String folderId, OperationSource dispatcher, SerialDelegate listener) {
        super(dispatcher, listener);
        this.project = project;
        this.folderId = folderId;
    }

    private void moveProjectInto(final EstimateAttributes folder, Estimate sheet) {
        // The folder argument itself is not changed; updated is final so the success callback can
        // hand it to succeed.
        final EstimateAttributes updated = folder.withEstimate(sheet);
        service.reloadSheet(updated, subscriptions)
            .onSuccess(new ValueConsumer<EstimateAttributes>() {
                @Override
                public void accept(EstimateAttributes estimateAttributes) {

                    succeed(updated);
                }
            })
            .onError(failureListener());
    }

    private ValueConsumer<TaskError> failureListener() {
        return new ValueConsumer<TaskError>() {
            @Override
            public void accept(TaskError error) {
                fail(error);
            }
        };
    }

    @Override
    protected void execute() {
        // Load the folder, add the project to it and save it back
        projectStore.getFolder(folderId)
            .observe()
            .first()
            .subscribeNext(subscriptions, new ValueConsumer<StateData<EstimateAttributes>>() {
                @Override
                public void accept(StateData<EstimateAttributes> estimateAttributesStateData) {

                    // The data is read before the isSuccess check, so a successful state with null
                    // data also takes the failure branch.
                    EstimateAttributes folder = estimateAttributesStateData.getData();
                    if (estimateAttributesStateData.isSuccess() && folder != null) {
                        // moveInto is a static helper that calls moveProjectInto. The project it
                        // passes is the one given to the constructor, without any refresh.
                        moveInto(ProjectMoveToFolderTask.this, folder, project);
                    } else {
                        fail(new ScratchError(0, "Unable to update folder"));
                    }
                }
            });
    }

    static void moveInto(ProjectMoveToFolderTask task, EstimateAttributes folder, Estimate sheet) {
        task.moveProjectInto(folder, sheet);
    }

    static Estimate projectOf(ProjectMoveToFolderTask task) {
        return task.project;
    }
}
