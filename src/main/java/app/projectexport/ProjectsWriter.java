/*
 * Writes the given estimates to a temporary export file as a service task and succeeds with that
 * file's full path. execute wraps the estimates in a version "2" list, which is the version
 * ProjectsLoader accepts directly. It saves that list, then reads the same path back and decides
 * success from the first read result.
 */
package app.projectexport;

import app.estimate.Estimate;
import app.operation.OperationSource;
import app.operation.ScratchError;
import app.operation.SerialDelegate;
import app.storage.ResourcePath;
import app.task.ServiceTask;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import export.ExportableProject;
import export.ExportableProjectList;
import export.ExportableProjectListImpl;
import com.annimon.stream.function.Function;
import app.storage2.FilePathFactory;
import app.storage2.FileResult;
import app.storage2.FileStorage;
import logging.Logger;
import com.annimon.stream.Stream;

import java.util.List;

public class ProjectsWriter extends ServiceTask<String> {

    FilePathFactory pathProvider;
    FileStorage fileStore;
    /**
     * The caller's list is kept as given and is only read when execute runs.
     */
    private final List<Estimate> projects;

    public ProjectsWriter(List<Estimate> exportedProject, OperationSource operationSource, SerialDelegate serialDelegate) {
        super(operationSource, serialDelegate);
        this.projects = exportedProject;
    }

    private ExportableProjectList buildExport(List<Estimate> projects) {
        return ExportableProjectListImpl.builder().withProjects(toProjectModels(projects)).withVersion("2").build();
    }

    /**
     * A single estimate names the file after its code, so code P7 gives P7.schl; any other count,
     * zero included, gives projects.schl.
     */
    private static String exportFileName(List<Estimate> projects) {
        if (projects.size() == 1) {
            return projects.get(0).getCode() + ".schl";
        }
        return "projects.schl";
    }

    private List<ExportableProject> toProjectModels(List<Estimate> projects) {
        return Stream.of(projects).map(new Function<Estimate, ExportableProject>() {
            @Override
            public ExportableProject apply(Estimate project) {
                return ExportableProject.fromProject(project);
            }
        }).toList();
    }

    @Override
    protected void execute() {
        final ExportableProjectList export = buildExport(this.projects);
        final ResourcePath path = this.pathProvider.createTempDescriptor(exportFileName(this.projects));
        Logger.debug(getClass().getName(), "Writing projects at " + path.getFullPath());
        this.fileStore.saveObject(path, ExportableProjectList.class, export);
        // Success is judged by reading the file back, not by the save call. Only the first emitted
        // result is used, and only a result that has a non-null value succeeds; anything else
        // fails with the saving error.
        this.fileStore.loadObject(path, ExportableProjectList.class).first().subscribe(new SCRATCHObservable.ValueSink<FileResult<ExportableProjectList>>() {
            @Override
            public void onNext(SCRATCHObservable.Disposable subscription, FileResult<ExportableProjectList> value) {
                if (value.hasValue() && value.getValue() != null) {
                    ProjectsWriter.this.succeed(path.getFullPath());
                } else {
                    ProjectsWriter.this.fail(new ScratchError(0, "Error saving exportable project file"));
                }
            }
        });
    }
}
