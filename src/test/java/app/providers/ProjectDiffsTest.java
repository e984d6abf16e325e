/*
 * Tests the six ProjectDiffs finders that decide which projects are created, updated or deleted
 * locally and in the cloud. A helper builds each project with a local id, an optional cloud id, a
 * modification time, a trashed flag and an optional folder. Local and cloud lists are passed to
 * each finder, and the ids of the returned projects are compared in order. The cases cover
 * never-synced projects, cloud-only projects, projects removed from the cloud, trashed projects,
 * and the update rules for time and folder moves.
 */
package app.providers;

import android.app.Application;

import app.cloud.AbstractLocalProject;
import app.cloud.CloudData;
import app.cloud.LocalProject;
import app.estimate.Project;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sync diff: which projects are created, updated and deleted on each side. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProjectDiffsTest {

    /**
     * The local id is the unique id and also names the project; the creation date is fixed at 1000
     * for every project.
     */
    private static AbstractLocalProject project(String localId, String cloudId, long modified, boolean trashed, String folderId) {
        Project.ProjectBuilder builder = Project.newBuilder()
                .withUniqueId(localId)
                .withName("Project " + localId)
                .withCreationDate(1000L)
                .withModificationDate(modified)
                .withIsTrashed(trashed);
        // A null cloud id leaves the project without cloud data, as if it had never been synced.
        if (cloudId != null) {
            builder.withCloudData(CloudData.builder().withId(cloudId).withName("Project " + localId).build());
        }
        return LocalProject.builder()
                .withProject(builder.build())
                .withFolderId(folderId)
                .withFolderName(folderId == null ? null : "Folder " + folderId)
                .build();
    }

    /**
     * Reduces finder results to local ids, keeping their order, so they can be compared with plain
     * string lists.
     */
    private static List<String> ids(List<AbstractLocalProject> projects) {
        List<String> ids = new ArrayList<>();
        for (AbstractLocalProject project : projects) {
            ids.add(project.getProject().getUniqueId());
        }
        return ids;
    }

    @Test
    public void newLocalProjectIsCreatedInCloudAndCloudOnlyProjectLocally() {
        AbstractLocalProject fresh = project("new", null, 5000L, false, null);
        // A never-synced project that is already trashed is not created in the cloud.
        AbstractLocalProject freshTrashed = project("newTrashed", null, 5000L, true, null);
        // Present only in the cloud list, with cloud id c9.
        AbstractLocalProject fromCloud = project("cloudOnly", "c9", 5000L, false, null);
        List<AbstractLocalProject> local = Arrays.asList(fresh, freshTrashed);
        List<AbstractLocalProject> cloud = Collections.singletonList(fromCloud);

        assertEquals(Collections.singletonList("new"), ids(ProjectDiffs.findCloudCreates(local, cloud)));
        assertEquals(Collections.singletonList("cloudOnly"), ids(ProjectDiffs.findLocalCreates(local, cloud)));
    }

    @Test
    public void linkedProjectGoneFromCloudIsDeletedLocallyNotCreatedAgain() {
        // Linked to cloud id c1 but absent from the cloud list.
        AbstractLocalProject linked = project("a", "c1", 5000L, false, null);
        List<AbstractLocalProject> local = Collections.singletonList(linked);
        List<AbstractLocalProject> cloud = Collections.emptyList();

        assertEquals(Collections.singletonList("a"), ids(ProjectDiffs.findLocalDeletes(local, cloud)));
        // A linked project that is gone from the cloud is deleted locally and is not uploaded
        // again.
        assertTrue(ProjectDiffs.findCloudCreates(local, cloud).isEmpty());
    }

    @Test
    public void trashedLocalProjectIsDeletedInCloud() {
        AbstractLocalProject trashed = project("a", "c1", 5000L, true, null);
        AbstractLocalProject kept = project("b", "c2", 5000L, false, null);
        List<AbstractLocalProject> local = Arrays.asList(trashed, kept);
        // The cloud copies share the local ids and cloud ids and are not trashed.
        List<AbstractLocalProject> cloud = Arrays.asList(project("a", "c1", 5000L, false, null), project("b", "c2", 5000L, false, null));

        assertEquals(Collections.singletonList("a"), ids(ProjectDiffs.findCloudDeletes(local, cloud)));
        // Trashing a project locally deletes it in the cloud, not locally.
        assertTrue(ProjectDiffs.findLocalDeletes(local, cloud).isEmpty());
    }

    @Test
    public void updatesNeedMoreThanOneSecondOrAFolderMove() {
        // Every cloud copy is dated 1000 except d, which is dated 5000.
        List<AbstractLocalProject> cloud = Arrays.asList(
                project("a", "c1", 1000L, false, null),
                project("b", "c2", 1000L, false, null),
                project("c", "c3", 1000L, false, null),
                project("d", "c4", 5000L, false, null));
        List<AbstractLocalProject> local = Arrays.asList(
                project("a", "c1", 2001L, false, null),  // 1001 ms newer: update the cloud
                project("b", "c2", 2000L, false, null),  // exactly 1000 ms: no update
                project("c", "c3", 1000L, false, "f1"),  // moved into a folder: update the cloud
                project("d", "c4", 1000L, false, null)); // the cloud copy is newer: update locally

        // a is 1001 ms newer and c has moved into a folder, so both update the cloud; b at exactly
        // 1000 ms newer does not, so the gap must be more than 1000 ms.
        assertEquals(Arrays.asList("a", "c"), ids(ProjectDiffs.findCloudUpdates(local, cloud)));
        // d's cloud copy is 4000 ms newer, so it is updated locally.
        assertEquals(Collections.singletonList("d"), ids(ProjectDiffs.findLocalUpdates(local, cloud)));
    }
}
