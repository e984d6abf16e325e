/*
 * Calls archiveItem on each project in list order, one at a time, starting each call only after
 * the previous one succeeds. The original list is passed to succeed at the end, even when it is
 * empty; the first error ends the run through callbackForResult.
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

public class ProjectListProcessTask extends ServiceTask<List<Estimate>> {

    public TaskFactory service;
    private final List<Estimate> projects;

    public ProjectListProcessTask(List<Estimate> projects, OperationSource dispatcher, SerialDelegate listener) {
        super(dispatcher, listener);
        this.projects = projects;
    }

    private void processProjects(final List<Estimate> projects) {
        if (projects.isEmpty()) {
            succeed(this.projects);
        } else {
            final Estimate next = projects.remove(0);
            service.archiveItem(next, subscriptions)
                .onSuccess(new ValueConsumer<Estimate>() {
                    @Override
                    public void accept(Estimate estimate) {

                        processProjects(projects);
                    }
                })
                .onError(callbackForResult());
        }
    }

    @Override
    protected void execute() {
        // Works on a copy, because processProjects removes items from the front of the list it is
        // given.
        processProjects(new ArrayList<>(projects));
    }
}
