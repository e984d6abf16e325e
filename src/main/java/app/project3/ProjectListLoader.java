/*
 * Builds the full project list by listing local storage under data/projectListV2, keeping the
 * entries whose name is empty, and loading each project through FaqRepository one at a time. A
 * cold subject starts this chain when connected. Paths are taken from the front of a working list,
 * each result is either appended or logged, and when the list runs out one success state with
 * every loaded project is emitted. fetch and refresh only replay the last emitted state.
 */
package app.project3;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.ColdObservable;
import com.dralanor.scratch.core.event.Subject;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.ArrayList;
import java.util.List;

import filter.ActivePredicate;
import logging.Logger;
import app.estimate.Estimate;
import app.events3.StateData;
import app.faq.FaqRepository;
import repository.ObservableSource;
import app.storage.ResourcePath;
import app.storage2.FilePathFactory;
import app.storage2.FileStorage;
import com.annimon.stream.Stream;
import util.UrlUtils;

public class ProjectListLoader extends ObservableSource<List<Estimate>> {
    private static final String TAG = "rc.q";

    FileStorage projectRepository;
    FilePathFactory fileStore;
    FaqRepository projectService;

    private final Subject<StateData<List<Estimate>>> projectsSubject = new ColdObservable<StateData<List<Estimate>>>() {
        @Override
        protected void connectSource(CancellableGroup pCancellableGroup) {
            requestProjectList(pCancellableGroup);
        }
    };

    @Override
    public SCRATCHObservable<StateData<List<Estimate>>> observe() {
        return projectsSubject;
    }

    @Override
    public void fetch(CancellableGroup cancellableGroup) {
        refresh(cancellableGroup);
    }

    @Override
    public void refresh(CancellableGroup cancellableGroup) {
        if (projectsSubject.getLastValue() != null) {
            projectsSubject.next(projectsSubject.getLastValue());
        }
    }

    private void requestProjectList(CancellableGroup cancellableGroup) {
        final ResourcePath lResourcePath = fileStore.createLocalDescriptor("data/projectListV2");
        // The listing callback receives this loader as its second argument and continues through
        // it. The same cancellable group is carried through every later step of the chain.
        projectRepository.listFiles(lResourcePath).subscribeWithParent(cancellableGroup, this, (pResourcePathList, loader) -> loader.loadProjects(pResourcePathList, cancellableGroup));
    }

    private void loadProjects(List<ResourcePath> projectList, CancellableGroup cancellableGroup) {
        final List<Estimate> lLoadedProjectList = new ArrayList<>();
        // A fresh copy is made because loading removes paths from its front. Only the project
        // folders (listed with an empty name) are loaded, and the expected count is taken after
        // filtering, so skipped files are not counted as failures.
        final List<ResourcePath> lFilteredProjectList = new ArrayList<>(filterLoadable(projectList));

        loadNextOrFinish(lFilteredProjectList, lLoadedProjectList, lFilteredProjectList.size(), cancellableGroup);
    }

    // Projects are loaded one after another until no path is left.
    private void loadNextOrFinish(List<ResourcePath> pPathsToLoad, List<Estimate> pLoadedProjects, int pProjectsCount, CancellableGroup cancellableGroup) {
        // An empty path list publishes at once, so a listing with no loadable entries yields a
        // success holding an empty list.
        if (pPathsToLoad.isEmpty()) {
            publishProjects(pLoadedProjects, pProjectsCount);
        } else {
            loadNextProject(pPathsToLoad, pLoadedProjects, pProjectsCount, cancellableGroup);
        }
    }

    private void loadNextProject(List<ResourcePath> pPathsToLoad, List<Estimate> pLoadedProjects, int pProjectsCount, CancellableGroup cancellableGroup) {
        // Removing the head mutates the shared working list, which is how each recursive step
        // moves forward. Loads are sequential: the next one starts only from the previous one's
        // callback.
        final ResourcePath lProjectPath = pPathsToLoad.remove(0);
        final String lProjectId = toProjectId(lProjectPath);
        // Only the first state passing ActivePredicate is taken, so each project adds exactly one
        // result. A failure is logged and does not stop the remaining loads.
        projectService.getProject(lProjectId).observe()
                .filter(new ActivePredicate())
                .first()
                .subscribeWithParent(cancellableGroup, this, (stateData, loader) -> {
                    if (stateData.isSuccess()) {
                        pLoadedProjects.add(stateData.getData());
                    } else {
                        Logger.error(TAG, "Unable to load project at " + lProjectPath + ", errors = " + stateData.getErrors());
                    }
                    loader.loadNextOrFinish(pPathsToLoad, pLoadedProjects, pProjectsCount, cancellableGroup);
                });
    }

    private String toProjectId(ResourcePath pProjectPath) {
        // The id is the directory with the list root and every slash removed; for example,
        // data/projectListV2/p1/ becomes p1.
        return pProjectPath.getDirectory().replace("data/projectListV2", "").replace("/", "");
    }

    private List<ResourcePath> filterLoadable(List<ResourcePath> pProjectList) {
        return Stream.of(pProjectList).filter(ProjectListLoader::isLoadableFile).toList();
    }

    private static boolean isLoadableFile(ResourcePath pResourcePath) {
        return UrlUtils.isEmpty(pResourcePath.getName());
    }

    private void publishProjects(List<Estimate> pLoadedProjects, int pProjectsCount) {
        // The success state is emitted even when some loads failed; the shortfall is only logged.
        // Example: 5 paths with 1 failed load emit 4 projects and log expected 5, loaded 4.
        projectsSubject.next(StateData.success(pLoadedProjects));
        if (pProjectsCount != pLoadedProjects.size()) {
            Logger.debug(TAG, "Some project can't be loaded. Expected count = " + pProjectsCount + ", projects loaded count = " + pLoadedProjects.size());
        }
    }
}
