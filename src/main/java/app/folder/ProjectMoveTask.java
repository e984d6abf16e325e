/*
 * Refreshes each project in turn, then saves the target folder once with all of them. index walks
 * the list one refreshDetails call at a time. A failed refresh is skipped rather than fatal, but
 * successCount counts only successes. After the last item, moveAll sends the folder built by
 * withoutEstimates to reloadSheet, and onFinished succeeds only when every refresh succeeded.
 */
package app.folder;

import app.estimate.Estimate;
import app.estimate.EstimateAttributes;
import app.operation.OperationSource;
import app.operation.ScratchError;
import app.operation.SerialDelegate;
import app.operation.TaskError;
import app.task.ServiceTask;
import app.task.TaskFactory;
import java.util.List;

/**
 * Moves a collection of {@link Estimate} objects to a different {@link EstimateAttributes}
 */
public class ProjectMoveTask extends ServiceTask<EstimateAttributes> {

    public TaskFactory service;

    private final EstimateAttributes target;

    private final List<Estimate> items;

    private int index = 0;

    private int successCount = 0;

    public ProjectMoveTask(EstimateAttributes folder, List<Estimate> projects, OperationSource dispatcher, SerialDelegate listener) {
        super(dispatcher, listener);
        this.target = folder;
        this.items = projects;
    }

    private boolean isDone() {
        // True once index has passed the last position; for three items, index 3 is the first
        // value that reads as done.
        return index > items.size() - 1;
    }

    private void processNext() {
        if (isDone()) {
            moveAll(this.items, this.target);
        } else {

            Estimate next = items.get(index);
            service.refreshDetails(next, subscriptions)
                    .onError(error -> onStepDone(error))
                    .onSuccess(project -> onItemProcessed(project));
        }
    }

    private void onStepDone(TaskError error) {
        index += 1;
        processNext();
    }

    private void onItemProcessed(Estimate project) {
        successCount += 1;
        index += 1;
        processNext();
    }

    private void onFinished(EstimateAttributes result) {
        // With three items and one failed refresh, successCount is 2, so the task fails even
        // though reloadSheet has already returned.
        if (successCount == items.size()) {
            succeed(result);
        } else {
            fail(new ScratchError(0, null));
        }
    }

    private void moveAll(List<Estimate> items, EstimateAttributes folder) {
        service.reloadSheet(folder.withoutEstimates(items), subscriptions)
                .onSuccess(result -> onFinished(result))
                .onError(callbackForResult());
    }

    @Override
    protected void execute() {
        if (items.isEmpty()) {
            succeed(target);
        } else {
            processNext();
        }
    }
}
