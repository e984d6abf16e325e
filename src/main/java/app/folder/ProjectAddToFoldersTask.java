/*
 * Refreshes a project, then updates every folder whose tags contain the project's id. The steps
 * run in order: refreshDetails, then a one-shot read of the folder list from projectStore, then
 * one reloadSheet call per matching folder, all started together. pendingSaves counts the calls
 * still outstanding, so that succeed is called once, after the last of them returns. With no
 * matching folder, or a failed or null folder read, the refreshed project goes straight to
 * succeed.
 */
package app.folder;

import app.estimate.Estimate;
import app.estimate.EstimateAttributes;
import app.events3.StateData;
import app.events3.ValueConsumer;
import app.faq.FaqRepository;
import app.operation.OperationSource;
import app.operation.SerialDelegate;
import app.task.ServiceTask;
import app.task.TaskFactory;
import java.util.Collections;
import java.util.List;

public class ProjectAddToFoldersTask extends ServiceTask<Estimate> {

    public TaskFactory service;

    public FaqRepository projectStore;

    private final Estimate project;

    /**
     * Counts the reloadSheet calls not yet returned, plus one guard held by onFoldersLoaded while
     * its loop is still starting saves.
     */
    private int pendingSaves;

    public ProjectAddToFoldersTask(Estimate project, OperationSource dispatcher, SerialDelegate listener) {
        super(dispatcher, listener);
        this.project = project;
    }

    @Override
    protected void execute() {
        service.refreshDetails(project, subscriptions)
            .onSuccess(new ValueConsumer<Estimate>() {
                @Override
                public void accept(Estimate estimate) {

                    loadFolders(estimate);
                }
            })
            .onError(callbackForResult());
    }

    private void loadFolders(final Estimate project) {
        projectStore.getFolders()
            .observe()
            .first()
            .subscribeNext(subscriptions, new ValueConsumer<StateData<List<EstimateAttributes>>>() {
                @Override
                public void accept(StateData<List<EstimateAttributes>> listStateData) {
                    onFoldersLoaded(project, listStateData);
                }
            });
    }

    private void onFoldersLoaded(Estimate project, StateData<List<EstimateAttributes>> listStateData) {
        List<EstimateAttributes> folders = listStateData.getData();
        boolean matchFound = false;
        if (listStateData.isSuccess() && folders != null) {

            // Each match starts its own save, and the last save to succeed calls succeed.
            pendingSaves = 1;
            // Starting at 1 keeps a save that returns during the loop from reaching zero too
            // early. With two matches the count goes 1, 2, 3; two finish calls and the final
            // decrement after the loop then bring it to 0 exactly once.
            for (EstimateAttributes folder : folders) {
                if (folder.getTags().contains(project.getUniqueId())) {

                    pendingSaves++;
                    addToFolder(folder, project);
                    matchFound = true;
                }
            }
        }

        if (!matchFound) {
            // No folder holds the project
            succeed(project);
        } else if (--pendingSaves == 0) {
            // Every save has already completed
            succeed(project);
        }
    }

    private void addToFolder(EstimateAttributes folder, final Estimate project) {
        final EstimateAttributes updated = folder.withoutEstimates(Collections.singletonList(project));
        service.reloadSheet(updated, subscriptions)
            .onSuccess(onFinished(project, updated))
            .onError(callbackForResult());
    }

    /**
     * Called once per successful save. Errors go to callbackForResult instead and never decrement
     * the count.
     */
    private void finish(Estimate result, EstimateAttributes folder) {
        if (--pendingSaves == 0) {
            succeed(result);
        }
    }

    /**
     * The updatedFolder value from reloadSheet is ignored; completion depends only on the count.
     */
    private ValueConsumer<EstimateAttributes> onFinished(final Estimate result, final EstimateAttributes folder) {
        return new ValueConsumer<EstimateAttributes>() {
            @Override
            public void accept(EstimateAttributes updatedFolder) {
                finish(result, folder);
            }
        };
    }
}
