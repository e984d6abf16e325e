/*
 * Walks a list of folder entries strictly one call at a time. For each entry, reloadSheet saves
 * its folder, then markCompleted runs on each of that entry's projects in order, all before the
 * next entry starts. When every call has succeeded, the original list is passed to succeed; the
 * first error stops the walk and goes to callbackForResult.
 */
package app.folder;

import app.estimate.EstimateAttributes;
import app.estimate.ProjectFolder2;
import app.estimate.Estimate;
import app.events3.ValueConsumer;
import app.operation.OperationSource;
import app.operation.SerialDelegate;
import app.task.ServiceTask;
import app.task.TaskFactory;
import java.util.ArrayList;
import java.util.List;

public class ProjectListCopyTask extends ServiceTask<List<ProjectFolder2>> {

    TaskFactory service;
    private List<ProjectFolder2> projects;


    public ProjectListCopyTask(List<ProjectFolder2> projects, OperationSource dispatcher, SerialDelegate listener) {
        super(dispatcher, listener);
        this.projects = projects;
    }

    /**
     * Consumes its argument from the front, so execute passes a copy and the constructor's list is
     * never shrunk. For two entries holding three and zero projects, the calls are reloadSheet,
     * three markCompleted calls, reloadSheet, then succeed.
     */
    private void processProjects(final List<ProjectFolder2> projects) {
        if (projects.isEmpty()) {
            succeed(this.projects);
        } else {
            final ProjectFolder2 next = projects.remove(0);
            service.reloadSheet(next.getFolder(), subscriptions)
                .onSuccess(new ValueConsumer<EstimateAttributes>() {
                    @Override
                    public void accept(EstimateAttributes folder) {

                        processFolders(new ArrayList<>(next.getProjects()), projects);
                    }
                })
                .onError(callbackForResult());
        }
    }

    private void processFolders(final List<Estimate> folders, final List<ProjectFolder2> projects) {
        if (folders.isEmpty()) {
            processProjects(projects);
        } else {
            final Estimate next = folders.remove(0);
            service.markCompleted(next, subscriptions)
                .onSuccess(new ValueConsumer<Estimate>() {
                    @Override
                    public void accept(Estimate project) {

                        processFolders(folders, projects);
                    }
                })
                .onError(callbackForResult());
        }

    }

    @Override
    protected void execute() {
        processProjects(new ArrayList<>(projects));
    }
}
