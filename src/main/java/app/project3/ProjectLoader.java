/*
 * Loads one project by id from the projectData entry under data/projectListV2 and republishes it
 * with its plan list attached. Connecting the cold subject reads the project file. On success, it
 * subscribes to the repository's plans for that project, and each active plan state emits a fresh
 * success. A missing project or a failed plan state emits an error instead. loadCancellable holds
 * the plan subscription separately so it can be dropped on disconnect or replaced on a new read.
 */
package app.project3;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.ColdObservable;
import com.dralanor.scratch.core.event.Subject;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.List;

import app.operation.ScratchError;
import filter.ActivePredicate;
import app.estimate.Estimate;
import app.plan.Plan;
import app.events3.StateData;
import app.faq.FaqRepository;
import repository.ObservableSource;
import app.storage.ResourcePath;
import app.storage2.FilePathFactory;
import app.storage2.FileStorage;
import com.annimon.stream.Stream;
import util.Lists;

public class ProjectLoader extends ObservableSource<Estimate> {
    FileStorage projectRepository;
    FilePathFactory fileStore;
    FaqRepository projectService;

    private final Subject<StateData<Estimate>> projectSubject =
            new ColdObservable<StateData<Estimate>>() {

                @Override
                public void disconnect() {
                    super.disconnect();
                    // The plan subscription lives in loadCancellable rather than in the
                    // connection's group, so it has to be cancelled here as well.
                    loadCancellable.cancel();
                }

                @Override
                protected void connectSource(CancellableGroup cancellableGroup) {
                    fetchProjectData(cancellableGroup);
                }
            };

    /**
     * This field is not final because fetchFolders replaces it each time, so only the latest plan
     * subscription stays active.
     */
    private CancellableGroup loadCancellable = new CancellableGroup();
    private final String projectId;

    public ProjectLoader(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public SCRATCHObservable<StateData<Estimate>> observe() {
        return projectSubject;
    }

    private void fetchProjectData(CancellableGroup cancellableGroup) {
        final ResourcePath lRemoteDataPath = fileStore.createDescriptor("data/projectListV2/" + projectId, "projectData");
        projectRepository.loadObject(lRemoteDataPath, Estimate.class)
                .subscribeWithParent(cancellableGroup, this, (pFileResult, loader) -> {
                    final Estimate lProject = pFileResult.getValue();
                    // A null project from the file result is reported as a load error rather than
                    // passed on.
                    if (lProject != null) {
                        loader.fetchFolders(lProject);
                    } else {
                        loader.publishLoadError();
                    }
                });
    }

    private void publishLoadError() {
        projectSubject.next(StateData.error(new ScratchError(0, "Unable to load project"), null));
    }

    private void fetchFolders(Estimate pProject) {
        // Cancelling before replacing stops an earlier plan subscription from publishing alongside
        // the new one.
        loadCancellable.cancel();
        loadCancellable = new CancellableGroup();
        projectService.getPlans(pProject.getUniqueId()).getObservable()
                .filter(new ActivePredicate())
                .subscribeWithParent(loadCancellable, this, (pFolders, loader) -> {
                    if (pFolders.isSuccess()) {
                        loader.publishProjectWithFolders(pProject, pFolders.getData());
                    } else {
                        loader.publishLoadError();
                    }
                });
    }

    private void publishProjectWithFolders(Estimate pProject, List<Plan> pPlans) {
        final Estimate lProjectWithFolders = pProject.withItemList(attachFolders(pPlans));
        projectSubject.next(StateData.success(lProjectWithFolders));
    }

    private List<Plan> attachFolders(List<Plan> pOrphanFolders) {
        // A null plan list becomes empty and null entries are dropped; for example, [p1, null, p2]
        // gives [p1, p2].
        return Stream.of(Lists.nullToEmpty(pOrphanFolders)).withoutNulls().toList();
    }

    @Override
    public void fetch(CancellableGroup cancellableGroup) {
        refresh(cancellableGroup);
    }

    @Override
    public void refresh(CancellableGroup cancellableGroup) {
        // Nothing is reread here; the last state is replayed, and nothing is emitted if none
        // exists yet.
        StateData<Estimate> lLastValue = projectSubject.getLastValue();
        if (lLastValue != null) {
            projectSubject.next(lLastValue);
        }
    }
}
