/*
 * Deletes a project's local data directory under data/projectList and publishes the outcome on
 * resultEvent. The constructor posts a loading state at once. When handle later runs on the
 * dispatcher, it deletes the path through engine, then posts a success or an error state depending
 * on the first boolean that the delete emits. Each state carries the same project.
 */
package app.project2;

import app.events3.StateData;
import app.operation.ScratchError;
import app.storage.ResourcePath;
import app.v1.model.Project;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;
import logging.Logger;

@Deprecated
public class ProjectDeleteTask extends AbstractEventTask<Project> {

    private final Project project;

    public ProjectDeleteTask(Project subject) {
        project = subject;
        // Posted during construction, before any injection, so the subject holds a loading state
        // from the start.
        resultEvent.next(StateData.<Project>loading(subject));
    }

    private void postFailure() {
        resultEvent.next(StateData.<Project>error(new ScratchError(0, "Unable to delete project"), project));
    }

    private void postSuccess() {
        resultEvent.next(StateData.success(project));
    }

    @Override
    protected void handle(CancellableGroup group) {

        final ResourcePath fullPath = dataStore.createLocalDescriptor("data/projectList/" + project.getUniqueId());
        Logger.debug(this.getClass().getName(), "Deleting project at " + fullPath.getFullPath());

        engine.delete(fullPath).first().subscribe(new SCRATCHObservable.ValueSink<Boolean>() {
            @Override
            public void onNext(SCRATCHObservable.Disposable disposable, Boolean isSuccessful) {
                if (isSuccessful) {
                    reportSuccess(ProjectDeleteTask.this);
                } else {
                    reportFailure(ProjectDeleteTask.this);
                }
            }
        });
    }

    static void reportSuccess(ProjectDeleteTask task) {
        task.postSuccess();
    }

    static void reportFailure(ProjectDeleteTask task) {
        task.postFailure();
    }
}
