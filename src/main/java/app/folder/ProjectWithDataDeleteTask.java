/*
 * Deletes a project together with its stored data. execute first asks documentService to delete
 * each photo file, then picks one of two paths. When the project has a currency and its flag is
 * false, a locked copy goes through markCompleted, and that copy is passed to succeed. Otherwise
 * the inherited single-entity delete runs; if it reports true, notifyResult also deletes the local
 * data directory and succeeds with the project, while a false result goes to the base class.
 */
package app.folder;

import app.estimate.Estimate;
import app.estimate.PhotoSource;
import app.events3.ValueConsumer;
import app.operation.OperationSource;
import app.operation.SerialDelegate;
import app.storage.ResourcePath;
import app.task.SingleEntityTask;
import app.task.TaskFactory;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public class ProjectWithDataDeleteTask extends SingleEntityTask<Estimate> {

    /**
     * Passed in through the constructor rather than injected, so the injector only fills the
     * inherited members.
     */
    private final TaskFactory service;
    private final Estimate project;

    public ProjectWithDataDeleteTask(Estimate project, TaskFactory service, OperationSource dispatcher, SerialDelegate listener) {
        super(project, dispatcher, listener);
        this.project = project;
        this.service = service;
    }

    private void onDataDeleted(SCRATCHObservable.Disposable disposable, Boolean isSuccess) {
        succeed(project);
    }

    private void finish(Estimate original, Estimate reloaded) {
        succeed(original);
    }

    private String dataPath(Estimate project) {
        return "data/projectListV2/" + project.getUniqueId();
    }

    @Override
    protected ResourcePath createPath(Estimate entity) {
        return documentIdService.createDescriptor(dataPath(entity), "projectData");
    }

    @Override
    protected void notifyResult(Boolean aBoolean) {

        if (aBoolean) {
            // Builds a local descriptor for the same directory that createPath places the
            // projectData entry in.
            final ResourcePath path = documentIdService.createLocalDescriptor(dataPath(project));
            documentService.delete(path).first().subscribe(new SCRATCHObservable.ValueSink<Boolean>() {
                @Override
                public void onNext(SCRATCHObservable.Disposable disposable, Boolean isSuccess) {
                    onDataDeleted(disposable, isSuccess);
                }
            });
        } else {

            super.notifyResult(false);
        }
    }

    @Override
    protected void execute() {

        // Delete all the photos on a best-effort basis
        for (PhotoSource photoSource : project.getOptionsList()) {

            documentService.deleteFile(photoSource.getFilePath());
        }

        boolean remote = project.getCurrency() != null && !project.getFlag();
        if (remote) {
            final Estimate locked = project.withLocked();

            service.markCompleted(locked, subscriptions)
                .onSuccess(new ValueConsumer<Estimate>() {
                    @Override
                    public void accept(Estimate reloaded) {

                        // The reloaded estimate is ignored; finish succeeds with the locked copy.
                        finish(locked, reloaded);
                    }
                })
                .onError(callbackForResult());
        } else {
            super.execute();
        }
    }
}
