/*
 * Migrates old-model projects as one asynchronous task that works strictly in sequence. The
 * projects are first converted to folders. For each folder, every estimate goes through
 * TaskFactory.markCompleted, and when the marked estimate has plans they are saved with mergeItems
 * before the next estimate starts. Once a folder's estimates are done, its summary is reloaded
 * with reloadSheet. The task succeeds when no folders remain, and any error from these calls fails
 * the task and ends the chain.
 */
package app.migration;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import util.Lists;
import app.estimate.Estimate;
import app.estimate.EstimateAttributes;
import app.estimate.ProjectFolder2;
import app.events3.ValueConsumer;
import app.operation.OperationSource;
import app.operation.SerialDelegate;
import app.operation.SharedInstance;
import app.operation.TaskError;
import app.plan.Plan;
import app.task.ServiceTask;
import app.task.TaskFactory;
import app.ticket.TicketFactory;
import app.v1.model.Project;

public class ProjectMigrationTask extends ServiceTask<SharedInstance> {
    private static final String TAG = "pb.b";
    private final List<Project> projects;
    /**
     * Folders still waiting, taken from the front one at a time by migrateNextFolder.
     */
    private List<ProjectFolder2> folders;
    /**
     * Both fields are set by ProjectMigrationTaskProvider and must be in place before execute
     * runs.
     */
    TaskFactory projectRepository;
    TicketFactory projectConverter;

    public ProjectMigrationTask(final List<Project> projects, OperationSource operationSource, SerialDelegate delegate) {
        super(operationSource, delegate);
        this.projects = projects;
    }

    private void migrateProjects(final List<Project> projects) {
        Logger.debug(TAG, projects.size() + " V1 projects detected, migrating.");

        List<ProjectFolder2> items = ProjectConverter.convertProjects(projects, projectConverter);
        folders = new ArrayList<>(items);
        migrateNextFolder();
    }

    private void migrateNextFolder() {
        // Folders run one after another; the task completes after the last folder's reload.
        if (folders.isEmpty()) {
            succeed(SharedInstance.getInstance());
            return;
        }
        ProjectFolder2 item = folders.remove(0);
        // Copied because migrateNextEstimate removes entries from the list it is given.
        migrateEstimates(item.getFolder(), new ArrayList<>(item.getProjects()));
    }

    private ValueConsumer<TaskError> createCompletionCallback() {
        return new ValueConsumer<TaskError>() {
            @Override
            public void accept(TaskError value) {
                ProjectMigrationTask.this.fail(value);
            }
        };
    }

    private ValueConsumer<EstimateAttributes> createProjectCallback() {
        return new ValueConsumer<EstimateAttributes>() {
            @Override
            public void accept(EstimateAttributes result) {
                ProjectMigrationTask.this.migrateNextFolder();
            }
        };
    }

    private ValueConsumer<List<Plan>> createSaveCallback(final EstimateAttributes attributes, final List<Estimate> items) {
        return new ValueConsumer<List<Plan>>() {
            @Override
            public void accept(List<Plan> result) {
                ProjectMigrationTask.this.migrateEstimates(attributes, items);
            }
        };
    }

    /**
     * An empty list means this folder's estimates are done. A successful reload moves on to the
     * next folder.
     */
    private void migrateEstimates(final EstimateAttributes attributes, final List<Estimate> items) {
        if (items.isEmpty()) {
            projectRepository.reloadSheet(attributes, subscriptions)
                    .onSuccess(createProjectCallback())
                    .onError(createCompletionCallback());
        } else {
            migrateNextEstimate(attributes, items);
        }
    }

    /**
     * The plans come from the estimate that markCompleted returns, not from the one that was sent.
     */
    private ValueConsumer<Estimate> createEstimateCallback(final EstimateAttributes attributes, final List<Estimate> items) {
        return new ValueConsumer<Estimate>() {
            @Override
            public void accept(Estimate value) {
                if (Lists.isNotEmpty(value.getItemList())) {
                    saveEstimates(attributes, items, value.getItemList());
                } else {
                    migrateEstimates(attributes, items);
                }
            }
        };
    }

    private void migrateNextEstimate(final EstimateAttributes attributes, final List<Estimate> items) {
        if (items.isEmpty()) {
            return;
        }

        Estimate estimate = items.remove(0);

        projectRepository.markCompleted(estimate, subscriptions)
                .onSuccess(createEstimateCallback(attributes, items))
                .onError(createCompletionCallback());
    }

    private void saveEstimates(final EstimateAttributes folder, final List<Estimate> projects, final List<Plan> plans) {
        projectRepository.mergeItems(plans, subscriptions)
                .onSuccess(createSaveCallback(folder, projects))
                .onError(createCompletionCallback());
    }

    @Override
    protected void execute() {
        // An empty project list succeeds at once with null, while a real migration succeeds with
        // SharedInstance.getInstance().
        if (Lists.isEmpty(projects)) {
            succeed(null);
        } else {
            migrateProjects(projects);
        }
    }
}
