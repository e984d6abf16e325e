/*
 * Checks the round trip between a flat list of local projects and a tree of standalone projects
 * and folders. A project joins a folder only when it carries both a folder id and a folder name.
 * Projects sharing that id end up in one folder, in input order. Converting the tree back yields
 * one local project per project, with the folder fields restored on the grouped ones.
 */
package app.mapping;

import android.app.Application;

import app.cloud.AbstractLocalProject;
import app.cloud.LocalProject;
import app.estimate.Estimate;
import app.estimate.Project;
import app.estimate.ProjectFolder2;
import app.estimate.ProjectsAndFoldersBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Local projects grouped into folders by their folder id and name, and flattened again for sync. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProjectFolderTreeMappingTest {

    /**
     * Only the id varies, and the name equals the id. Dates and the trashed flag are fixed, so
     * projects can be told apart only by id.
     */
    private static Estimate project(String id) {
        return Project.newBuilder().withUniqueId(id).withName(id).withCreationDate(1L).withModificationDate(2L)
                .withIsTrashed(false).build();
    }

    private static AbstractLocalProject inFolder(String id, String folderId, String folderName) {
        return LocalProject.builder().withProject(project(id)).withFolderId(folderId).withFolderName(folderName).build();
    }

    private static List<String> ids(List<Estimate> projects) {
        List<String> ids = new ArrayList<>();
        for (Estimate project : projects) {
            ids.add(project.getUniqueId());
        }
        return ids;
    }

    @Test
    public void projectsAreGroupedByFolderAndFlattenedBack() {
        List<AbstractLocalProject> items = Arrays.asList(
                inFolder("A", "f1", "Kitchen"),
                inFolder("B", null, null),
                inFolder("C", "f1", "Kitchen"),
                inFolder("D", "f2", null)); // a folder id without a name stays standalone

        ProjectsAndFoldersBase tree = DomainConverters.toProjectList(items);

        // B has no folder and D has a folder id but no name, so both stay standalone in their
        // input order.
        assertEquals(Arrays.asList("B", "D"), ids(tree.getProjects()));
        assertEquals(1, tree.getFolders().size());
        ProjectFolder2 folder = tree.getFolders().get(0);
        assertEquals("Kitchen", folder.getFolder().getName());
        assertEquals("f1", folder.getFolder().getUniqueId());
        assertEquals(Arrays.asList("A", "C"), ids(folder.getProjects()));
        // The folder's tags hold its projects' ids in the same order as its projects.
        assertEquals(Arrays.asList("A", "C"), folder.getFolder().getTags());

        List<AbstractLocalProject> flat = DomainConverters.toEstimators(tree);
        // All four projects come back. Positions 2 and 3 are expected to carry the folder's id and
        // name again.
        assertEquals(4, flat.size());
        assertEquals("f1", flat.get(2).getFolderId());
        assertEquals("Kitchen", flat.get(3).getFolderName());
    }
}
