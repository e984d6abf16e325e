/*
 * Combines the folder list and the project list from FaqRepository into one ProjectsAndFoldersBase
 * that groups projects under folders. observe pairs the two streams and waits until neither side
 * is pending. It then either forwards the first error it finds or builds the tree. refresh asks
 * both sources to reload. includeFlagged decides whether flagged projects appear anywhere in the
 * result.
 */
package app.project3;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.operation.ScratchError;
import app.estimate.Estimate;
import app.estimate.EstimateAttributes;
import app.estimate.MutableProjectFolder;
import app.estimate.ProjectFolder2;
import app.estimate.ProjectsAndFolders;
import app.estimate.ProjectsAndFoldersBase;
import app.events3.PairObservable;
import app.events3.StateData;
import app.faq.FaqRepository;
import repository.ObservableSource;
import com.annimon.stream.Stream;

public class ProjectFolderTree extends ObservableSource<ProjectsAndFoldersBase> {
    FaqRepository folderRepository;
    /**
     * When this is false, flagged projects are left out both from folders and from the orphan
     * list.
     */
    private final boolean includeFlagged;

    public ProjectFolderTree(boolean includeFlagged) {
        this.includeFlagged = includeFlagged;
    }

    @Override
    public SCRATCHObservable<StateData<ProjectsAndFoldersBase>> observe() {
        return new PairObservable<>(folderRepository.getFolders().observe(), folderRepository.getProjects().observe())
                .filter(ProjectFolderTree::bothLoaded)
                .map(this::combineFolderResults);
    }

    private static boolean bothLoaded(PairObservable.PairValue<StateData<List<EstimateAttributes>>, StateData<List<Estimate>>> pPair) {
        // A pair is dropped while either side is still pending, so the tree is built only from
        // settled states.
        return !pPair.getFirst().isPending() && !pPair.getSecond().isPending();
    }

    private StateData combineFolderResults(PairObservable.PairValue<StateData<List<EstimateAttributes>>, StateData<List<Estimate>>> pPair) {
        // Folder errors take precedence; when both sides have errors, only the folder errors are
        // reported.
        if (pPair.getFirst().hasErrors()) {
            return StateData.errors(pPair.getFirst().getErrors(), null);
        } else if (pPair.getSecond().hasErrors()) {
            return StateData.errors(pPair.getSecond().getErrors(), null);
        } else {
            List<Estimate> lProjectList = pPair.getSecond().getData();
            List<EstimateAttributes> lAttributesList = pPair.getFirst().getData();
            // A success with null data on either side becomes an error with code 0 and no message.
            if (lProjectList != null && lAttributesList != null) {
                return StateData.success(buildFolderTree(lProjectList, lAttributesList));
            } else {
                return StateData.error(new ScratchError(0, null), null);
            }
        }
    }

    /**
     * Each project lands in at most one folder, because a matched project is removed from the
     * orphan list. A project tagged by two folders therefore goes to the first folder only, and a
     * tag matching no remaining project is skipped. Folders keep the order of the attribute list,
     * and projects inside a folder follow the tag order. Example: projects a, b, c with one folder
     * tagged [b, x] give that folder [b] and orphans [a, c].
     */
    private ProjectsAndFoldersBase buildFolderTree(List<Estimate> pProjects, List<EstimateAttributes> pAttributes) {
        final List<ProjectFolder2> lProjectFolders = new ArrayList<>();
        // When flagged projects are excluded they are removed here, so folders can only claim
        // visible projects. The copy is mutable because takeProjectByName removes from it.
        final List<Estimate> lOrphanProjects = new ArrayList<>(visibleProjects(pProjects));
        for (final EstimateAttributes lEstimateAttributes : pAttributes) {
            final List<Estimate> lProjectsInFolder = new ArrayList<>();
            for (final String lProjectName : lEstimateAttributes.getTags()) {
                final Estimate lProject = takeProjectByName(lOrphanProjects, lProjectName);
                if (lProject != null) {
                    lProjectsInFolder.add(lProject);
                }
            }
            lProjectFolders.add(MutableProjectFolder.builder()
                    .folder(lEstimateAttributes)
                    .projects(visibleProjects(lProjectsInFolder))
                    .build());
        }
        return ProjectsAndFolders.newBuilder().withFolders(lProjectFolders).withProjects(lOrphanProjects).build();
    }

    private List<Estimate> visibleProjects(List<Estimate> pProjects) {
        return Stream.of(pProjects).filter(this::isIncluded).toList();
    }

    // Removes the matching project from the list so that it is no longer counted as an orphan.
    private Estimate takeProjectByName(List<Estimate> pProjects, String pName) {
        // Matching is by exact unique id. Only the first match is removed and returned, and null
        // is returned when nothing matches.
        final Iterator<Estimate> lIterator = pProjects.iterator();
        while (lIterator.hasNext()) {
            final Estimate lProject = lIterator.next();
            if (lProject.getUniqueId().equals(pName)) {
                lIterator.remove();
                return lProject;
            }
        }
        return null;
    }

    private boolean isIncluded(Estimate project) {
        return includeFlagged || !project.getFlag();
    }

    @Override
    public void fetch(CancellableGroup group) {
        refresh(group);
    }

    @Override
    public void refresh(CancellableGroup group) {
        // Both sources are refreshed; observe builds the tree again only once neither side is
        // pending.
        folderRepository.getFolders().refresh(group);
        folderRepository.getProjects().refresh(group);
    }
}
