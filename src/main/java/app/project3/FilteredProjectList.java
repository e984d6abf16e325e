/*
 * Exposes the project list from the injected FaqRepository, narrowed to the projects named by one
 * EstimateAttributes. observe maps each state the repository's project source emits through
 * filterProjects. fetch and refresh pass straight to that same source, so filtering happens only
 * on the way out. The three package-private fields are filled by FilteredProjectListInjector and
 * must be set before observe is called.
 */
package app.project3;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.List;

import app.estimate.Estimate;
import app.estimate.EstimateAttributes;
import app.events3.StateData;
import app.faq.FaqRepository;
import repository.ObservableSource;
import app.storage2.FilePathFactory;
import app.storage2.FileStorage;
import com.annimon.stream.Stream;

public class FilteredProjectList extends ObservableSource<List<Estimate>> {
    FileStorage projectRepository;
    FilePathFactory fileStore;
    FaqRepository projectService;

    private final EstimateAttributes attributes;

    public FilteredProjectList(EstimateAttributes attributes) {
        this.attributes = attributes;
    }

    @Override
    public SCRATCHObservable<StateData<List<Estimate>>> observe() {
        return projectService.getProjects().observe().map(this::filterProjects);
    }

    private StateData filterProjects(StateData pStateData) {
        List<Estimate> lProjectList = (List<Estimate>) pStateData.getData();
        // Only a successful state with a non-null list is filtered; pending and failed states, and
        // states without data, pass through unchanged.
        if (pStateData.isSuccess() && lProjectList != null) {
            return StateData.success(Stream.of(lProjectList).filter(this::matchesFilter).toList());
        } else {
            return pStateData;
        }
    }

    private boolean matchesFilter(Estimate project) {
        // A project is kept when it is not flagged and its unique id is among the attribute tags.
        // For example, tags [a, b] keep an unflagged a, drop a flagged b and drop an unlisted c.
        return !project.getFlag() && attributes.getTags().contains(project.getUniqueId());
    }

    @Override
    public void fetch(CancellableGroup group) {
        projectService.getProjects().fetch(group);
    }

    @Override
    public void refresh(CancellableGroup group) {
        projectService.getProjects().refresh(group);
    }
}
