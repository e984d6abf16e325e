/*
 * Builds and saves a new folder estimate through a fixed chain of asynchronous calls. execute
 * creates a ticket for folderId with the pricing pair, and markCompleted persists it. saveFolder
 * then creates a plan keyed by the returned estimate's id and saves it with saveItem. The saved
 * plan becomes the estimate's only item; when userId passes UrlUtils.isValid, a findByCode call
 * must also succeed before the result is passed to succeed. A failure at any step goes to fail
 * through completionListener.
 */
package app.folder;

import app.estimate.Estimate;
import app.estimate.EstimateAttributes;
import app.events3.ValueConsumer;
import app.floorplan4.FloorPlanItem;
import app.operation.OperationSource;
import app.operation.SerialDelegate;
import app.operation.TaskError;
import app.plan.MeasurementSystem2;
import app.plan.Plan;
import app.plan.PlanType;
import app.room.RoomFactory;
import app.task.ServiceTask;
import app.task.TaskFactory;
import app.ticket.TicketFactory;
import time.Clock;
import util.UrlUtils;
import java.util.Collections;

public class FolderSaveTask extends ServiceTask<Estimate> {

    /**
     * Injected by FolderSaveTaskInjector before execute runs; service, folderStore and
     * projectStore are each called somewhere along the save chain.
     */
    public TaskFactory service;

    public TicketFactory folderStore;

    public RoomFactory projectStore;

    public Clock settings;

    private final FloorPlanItem locale;

    private final String userId;
    private final MeasurementSystem2 filter;
    private final PlanType sort;
    private final String folderId;

    public FolderSaveTask(String folderId, FloorPlanItem locale, String customerId, PlanType sort, MeasurementSystem2 filter,
        OperationSource dispatcher, SerialDelegate listener) {
        super(dispatcher, listener);
        this.locale = locale;
        this.userId = customerId;
        this.sort = sort;
        this.filter = filter;
        this.folderId = folderId;
    }

    private void saveFolder(final Estimate updated) {

        // Keys the plan by the id of the estimate that markCompleted returned, not by the one
        // built in execute.
        Plan project = projectStore.createRoom(updated.getUniqueId(), this.locale, this.filter);

        service.saveItem(project, subscriptions)
            .onSuccess(onFolderLoaded(updated))
            .onError(completionListener());
    }

    private ValueConsumer<TaskError> completionListener() {
        return new ValueConsumer<TaskError>() {
            @Override
            public void accept(TaskError error) {
                fail(error);
            }
        };
    }

    private ValueConsumer<Plan> onFolderLoaded(final Estimate updated) {
        return new ValueConsumer<Plan>() {
            @Override
            public void accept(Plan project) {

                // The result carries a one-element item list that holds the plan just saved.
                final Estimate result = updated.withItemList(Collections.singletonList(project));
                // Without a valid userId, the findByCode step is skipped and the task succeeds at
                // once. Its EstimateAttributes value is never used either way; only its success
                // matters.
                if (UrlUtils.isValid(userId)) {

                    service.findByCode(result, userId, subscriptions)
                        .onSuccess(new ValueConsumer<EstimateAttributes>() {
                            @Override
                            public void accept(EstimateAttributes estimateAttributes) {

                                succeed(result);
                            }
                        })
                        .onError(completionOf(FolderSaveTask.this));
                } else {

                    succeed(result);
                }
            }
        };
    }

    private void loadFolder(Estimate folder) {
        service.markCompleted(folder, subscriptions)
            .onSuccess(onFolderReloaded())
            .onError(completionListener());
    }

    private ValueConsumer<Estimate> onFolderReloaded() {
        return new ValueConsumer<Estimate>() {
            @Override
            public void accept(Estimate ticket) {
                // Goes through the static helper applyFolder, which just calls saveFolder on this
                // task with the reloaded estimate.
                applyFolder(FolderSaveTask.this, ticket);
            }
        };
    }

    static ValueConsumer completionOf(FolderSaveTask task) {
        return task.completionListener();
    }

    static String userIdOf(FolderSaveTask task) {
        return task.userId;
    }

    static void applyFolder(FolderSaveTask task, Estimate ticket) {
        task.saveFolder(ticket);
    }

    @Override
    protected void execute() {

        final Estimate folder = folderStore.createTicket(folderId)
            .withPricing(this.sort, this.filter);

        loadFolder(folder);
    }
}
