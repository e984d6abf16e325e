/*
 * Loads a folder group in two asynchronous steps. First sortItems runs over the group's folders,
 * then pruneItems runs over its projects, and the same group object that came in is passed to
 * succeed only after both steps return. An error from either step goes to callbackForResult, so
 * the project step never starts after the folder step fails.
 */
package app.folder;

import app.estimate.Estimate;
import app.estimate.ProjectFolder2;
import app.estimate.ProjectsAndFoldersBase;
import app.events3.ValueConsumer;
import app.operation.OperationSource;
import app.operation.SerialDelegate;
import app.task.ServiceTask;
import app.task.TaskFactory;
import java.util.List;

public class FolderContentsLoadTask extends ServiceTask<ProjectsAndFoldersBase> {

    /**
     * Set by FolderContentsLoadTaskInjector, and it must be set before execute runs, because both
     * steps call through it.
     */
    public TaskFactory service;
    private ProjectsAndFoldersBase group;

    public FolderContentsLoadTask(ProjectsAndFoldersBase result, OperationSource dispatcher, SerialDelegate listener) {
        super(dispatcher, listener);
        this.group = result;
    }

    private void loadProjects() {

        // The pruned list is not kept; the task's result is the group as given to the constructor.
        service.pruneItems(group.getProjects(), subscriptions)
            .onSuccess(new ValueConsumer<List<Estimate>>() {
                @Override
                public void accept(List<Estimate> tasks) {

                    succeed(group);
                }
            }).onError(callbackForResult());

    }

    private void continueLoad(List<ProjectFolder2> folders) {

        loadProjects();
    }

    @Override
    protected void execute() {

        service.sortItems(group.getFolders(), subscriptions)
            .onSuccess(new ValueConsumer<List<ProjectFolder2>>() {
                @Override
                public void accept(List<ProjectFolder2> folders) {

                    continueLoad(folders);
                }
            })
            .onError(callbackForResult());
    }
}
