package app.projectexport;

import app.storage.LocalStorage;
import app.content.PathUtils;
import app.estimate.Estimate;
import app.estimate.ProjectFolder2;
import app.migration.ProjectConverter;
import app.operation.OperationSource;
import app.operation.ScratchError;
import app.operation.SerialDelegate;
import app.storage.ResourcePath;
import app.task.ServiceTask;
import app.ticket.TicketFactory;
import app.v1.model.Project;
import export.ExportableItem;
import export.ExportableProject;
import export.ExportableProjectList;
import export.ExportableProjectListSerializer;
import export.ExportableProjectListV1;
import export.ExportableProjectListV1Serializer;
import com.annimon.stream.function.Function;
import json.JsonObject;
import resource.ParsedTextRequest;
import com.annimon.stream.Stream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an export file into a list of exportable projects. Every failure is reported through
 * failEmpty.
 */
public class ProjectsLoader extends ServiceTask<List<ExportableProject>> {

    LocalStorage cacheSource;
    TicketFactory userSession;
    private final String fileId;

    public ProjectsLoader(String fileId, OperationSource operationSource, SerialDelegate serialDelegate) {
        super(operationSource, serialDelegate);
        this.fileId = fileId;
    }

    /**
     * All failure paths share this one error, code 0 with no message, so the caller cannot tell
     * which step failed.
     */
    private void failEmpty() {
        fail(new ScratchError(0, null));
    }

    /**
     * Returns null instead of throwing, so a file that does not parse as the current list format
     * falls through to the older reader.
     */
    private ExportableProjectList parseResponse(JsonObject jsonObject) {
        try {
            return ExportableProjectListSerializer.fromJson(jsonObject);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the older format: parses the list, converts its items into project folders and
     * flattens every folder's projects into one result. Folders that hold no projects give an
     * empty success, not a failure.
     */
    private void loadProjects(JsonObject str) {
        ExportableProjectListV1 exportableProjectListV1 = ExportableProjectListV1Serializer.fromJson(str);
        if (exportableProjectListV1 == null) {
            failEmpty();
            return;
        }
        List<ProjectFolder2> convertedFolders = ProjectConverter.convertProjects(Stream.of(exportableProjectListV1.getProjects()).map(new Function<ExportableItem, Project>() {
            @Override
            public Project apply(ExportableItem exportableItem) {
                return exportableItem.toProject(exportableItem.getItems());
            }
        }).toList(), ProjectsLoader.this.userSession);
        if (convertedFolders.isEmpty()) {
            failEmpty();
            return;
        }
        List<Estimate> projects = new ArrayList<>();
        for (ProjectFolder2 projectFolder : convertedFolders) {
            List<Estimate> items = projectFolder.getProjects();
            projects.addAll(items);
        }
        succeed(Stream.of(projects).map(new Function<Estimate, ExportableProject>() {
            @Override
            public ExportableProject apply(Estimate estimate) {
                return ExportableProject.fromProject(estimate);
            }
        }).toList());
    }

    // Reads the export file; anything that is not a version 2 export is read as the older format.
    @Override
    protected void execute() {
        // cacheSource is set by ProjectsLoaderFactory, so the injector must run before execute.
        ParsedTextRequest parsedTextRequest = new ParsedTextRequest(this.cacheSource);
        ResourcePath filePath = PathUtils.splitPath(fileId);
        // An id that cannot be split into a path fails before any read.
        if (filePath == null) {
            failEmpty();
            return;
        }
        try {
            JsonObject resultValue = parsedTextRequest.load(filePath).asObject();
            ExportableProjectList parsedExportableList = parseResponse(resultValue);
            // The version must be exactly the string "2". A null list or any other value, such as
            // "2.0", goes to the older reader.
            if (parsedExportableList != null && "2".equals(parsedExportableList.getVersion())) {
                succeed(parsedExportableList.getProjects());
            } else {
                loadProjects(resultValue);
            }
        } catch (IOException e) {
            failEmpty();
        } catch (RuntimeException e2) {
            failEmpty();
        }
    }
}
