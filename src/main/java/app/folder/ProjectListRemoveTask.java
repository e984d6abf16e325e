/*
 * Runs markCompleted on each project in list order, one call at a time, each started from the
 * previous call's success callback. An empty list succeeds at once; otherwise the original list is
 * passed to succeed after the last call, and any error ends the run via callbackForResult.
 */
package app.folder;

import app.estimate.Estimate;
import app.events3.ValueConsumer;
import app.operation.OperationSource;
import app.operation.SerialDelegate;
import app.task.ServiceTask;
import app.task.TaskFactory;
import java.util.ArrayList;
import java.util.List;

public class ProjectListRemoveTask extends ServiceTask<List<Estimate>> {

    public TaskFactory service;
    private List<Estimate> projects;


    public ProjectListRemoveTask(List<Estimate> projects, OperationSource dispatcher, SerialDelegate listener) {
        super(dispatcher, listener);
        this.projects = projects;
    }

    private void processProjects(final List<Estimate> projects) {
        if (projects.isEmpty()) {
            succeed(this.projects);
        } else {
            final Estimate next = projects.remove(0);
            service.markCompleted(next, subscriptions)
                .onSuccess(new ValueConsumer<Estimate>() {
                    @Override
                    public void accept(Estimate estimate) {

                        processProjects(projects);
                    }
                }).onError(callbackForResult());
        }
    }

    @Override
    protected void execute() {
        // The copy is consumed, while the field keeps the full list for the final result.
        processProjects(new ArrayList<>(projects));
    }
}
