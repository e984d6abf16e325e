package app.storage2;

import com.dralanor.scratch.core.event.CancellableGroup;
import com.dralanor.scratch.core.event.ColdObservable;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.Subject;

import java.util.List;

import app.events3.StateData;
import app.events3.ValueConsumer;
import app.v1.model.Project;
import com.annimon.stream.Stream;
import state.StateSource;

/**
 * The version-1 project list: every project file stored under the local data/projectList folder
 * (where ProjectDeleteTask removes each one once it is migrated), published as one list. Like
 * FolderList, every completed load is a success; a missing folder gives an empty list.
 */
public class ProjectListV1Source implements StateSource {
    private final FileStorage projectRepository;
    private final FilePathFactory fileStore;

    private final Subject<StateData<List<Project>>> projectsSubject =
            new ColdObservable<StateData<List<Project>>>() {
                @Override
                protected void connectSource(CancellableGroup pCancellableGroup) {
                    final app.storage.ResourcePath lResourcePath = fileStore.createLocalDescriptor("data/projectList");
                    projectRepository.loadObjects(lResourcePath, Project.class)
                            .subscribeNext(pCancellableGroup, new ValueConsumer<List<FileResult<Project>>>() {
                                @Override
                                public void accept(List<FileResult<Project>> pFileResults) {
                                    projectsSubject.next(StateData.success(Stream.of(pFileResults).map(FileResult.<Project>valueExtractor()).toList()));
                                }
                            });
                }
            };

    public ProjectListV1Source(FileStorage projectRepository, FilePathFactory fileStore) {
        this.projectRepository = projectRepository;
        this.fileStore = fileStore;
    }

    @Override
    public SCRATCHObservable<StateData<List<Project>>> observe() {
        return projectsSubject;
    }
}
