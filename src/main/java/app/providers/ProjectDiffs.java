/*
 * Compares a list of locally stored projects with a list built from the cloud and sorts them into
 * the six create, update and delete sets that the sync manager applies. Two projects pair up only
 * when the cloud data returned by getProject().getCurrency() has the same id on both sides, so a
 * project without that data never pairs with anything. The update tests then compare modification
 * dates with a one-second tolerance and, for pushes to the cloud, folder name and id. The
 * remaining static methods write project lists and the folder tree to the debug log.
 */
package app.providers;

import com.annimon.stream.Stream;
import app.cloud.AbstractLocalProject;
import app.cloud.CloudDataBase;
import app.estimate.DitraHeatEstimator;
import app.estimate.Estimate;
import app.estimate.ProjectFolder2;
import app.estimate.ProjectsAndFoldersBase;
import app.mapping.DateConverter;
import app.product3.AbstractAddedProductList;
import util.UrlUtils;
import logging.Logger;

import java.util.List;

public class ProjectDiffs {
    private static final String TAG = "app.providers.ProjectSyncManager";

    /**
     * Logs each folder followed by its projects, then the projects outside any folder, so the
     * whole tree appears as one block of debug lines.
     */
    public static void logProjectTree(final ProjectsAndFoldersBase projects, DateConverter formatter) {
        for (ProjectFolder2 folder : projects.getFolders()) {
            Logger.debug(TAG, "  Folder " + folder.getFolder().getName() + ", id: " + folder.getName());
            ProjectDiffs.logProjectList(folder.getProjects(), formatter);
        }

        Logger.debug(TAG, "  Projects without folders ");
        ProjectDiffs.logProjectList(projects.getProjects(), formatter);

    }

    /**
     * True only when the first project's timestamp is more than 1000 ms later than the second's.
     * For example, 5000 against 4000 gives a gap of exactly 1000 and returns false, while 5000
     * against 3999 returns true; an older first project is never reported as newer.
     */
    private static boolean isNewerThanOneSecond(AbstractLocalProject project, AbstractLocalProject match) {
        return project.getProject().getModificationDate() - match.getProject().getModificationDate() > 1000L;
    }

    /**
     * Local projects to create in the cloud are those where hasValidProject() is false, that have
     * no cloud-id match in the cloud list, and that have no cloud data of their own, since
     * filterNot drops any whose getCurrency() is set.
     */
    public static List<AbstractLocalProject> findCloudCreates(List<AbstractLocalProject> localData, List<AbstractLocalProject> cloudData) {
        return Stream.of(localData)
                .filter(ProjectDiffs::isNotTrashed)
                .filter(localProject -> isMissingFromLocal(cloudData, localProject))
                .filterNot(ProjectDiffs::hasCloudId)
                .toList();
    }

    /**
     * Cloud projects to create locally are every cloud entry whose cloud id matches no local
     * project.
     */
    public static List<AbstractLocalProject> findLocalCreates(List<AbstractLocalProject> localData, List<AbstractLocalProject> cloudData) {

        return Stream.of(cloudData)
                .filter(cloudProject -> isMissingFromCloudList(localData, cloudProject))
                .toList();
    }

    /**
     * Local projects to delete in the cloud are every local project whose hasValidProject() is
     * true; the cloud list is not consulted.
     */
    public static List<AbstractLocalProject> findCloudDeletes(List<AbstractLocalProject> localData, List<AbstractLocalProject> cloudData) {
        return Stream.of(localData)
                .filter(AbstractLocalProject::hasValidProject)
                .toList();
    }

    /**
     * Local projects to delete locally are those where hasValidProject() is false, that carry
     * cloud data, and whose cloud id no cloud entry has.
     */
    public static List<AbstractLocalProject> findLocalDeletes(List<AbstractLocalProject> localData, List<AbstractLocalProject> cloudData) {
        return Stream.of(localData)
                .filter(ProjectDiffs::isUntrashed)
                .filter(localProject -> isMissingFromCloud(cloudData, localProject))
                .filter(ProjectDiffs::hasCloudId)
                .toList();
    }

    /**
     * Local projects to push as updates are those where hasValidProject() is false, that pair with
     * a cloud entry, and that are either more than a second newer than it or in a different
     * folder. Unpaired projects are left to the create and delete sets.
     */
    public static List<AbstractLocalProject> findCloudUpdates(List<AbstractLocalProject> localData, List<AbstractLocalProject> cloudData) {
        return Stream.of(localData)
                .filter(ProjectDiffs::isUntrashedCloud)
                .filter(local -> isModifiedVersusCloud(cloudData, local))
                .toList();
    }

    /**
     * Cloud projects to write locally are those whose date is more than a second ahead of the
     * paired local project. Unlike findCloudUpdates, a folder difference alone does not qualify.
     */
    public static List<AbstractLocalProject> findLocalUpdates(List<AbstractLocalProject> localData, List<AbstractLocalProject> cloudData) {
        return Stream.of(cloudData)
                .filter(cloudProject -> isModifiedLocally(localData, cloudProject))
                .toList();
    }

    /**
     * Scans the list linearly and returns the first entry with an equal cloud id, or null. Each
     * call is O(n), so every diff method is O(n·m) over the two lists.
     */
    private static AbstractLocalProject findMatch(AbstractLocalProject project, List<AbstractLocalProject> localData) {
        return Stream.of(localData)
                .filter(localProject -> sameCloudId(project, localProject))
                .findFirst()
                .orElse(null);
    }

    private static boolean isRenamedOrMoved(AbstractLocalProject project, AbstractLocalProject match) {
        // When neither side has a folder id, the project counts as unmoved and names are never
        // compared.
        if (!project.hasFolderId() && !match.hasFolderId()) {
            return false;
        }
        // Both values are passed through UrlUtils.normalize before comparing. For example, folder
        // "A" with id 7 against folder "A" with id 8 gives true through the id test.
        final String projectFolderName = UrlUtils.normalize(project.getFolderName());
        final String matchFolderName = UrlUtils.normalize(match.getFolderName());
        final String projectFolderId = UrlUtils.normalize(project.getFolderId());
        final String matchFolderId = UrlUtils.normalize(match.getFolderId());

        return !projectFolderName.equals(matchFolderName)
                || !projectFolderId.equals(matchFolderId);
    }

    private static boolean hasCloudId(AbstractLocalProject localProject) {
        return localProject.getProject().getCurrency() != null;
    }

    private static boolean hasNoMatch(AbstractLocalProject localProject, List<AbstractLocalProject> list) {
        return findMatch(localProject, list) == null;
    }

    /**
     * A null cloud data on either side gives false before any id is compared.
     */
    private static boolean sameCloudId(AbstractLocalProject project, AbstractLocalProject match) {
        final CloudDataBase projectCloudData = project.getProject().getCurrency();
        final CloudDataBase matchCloudData = match.getProject().getCurrency();
        return projectCloudData != null && matchCloudData != null && projectCloudData.getId().equals(matchCloudData.getId());
    }

    /**
     * Keeps projects for which hasValidProject() returns false; isUntrashed and isUntrashedCloud
     * below compute exactly the same thing.
     */
    private static boolean isNotTrashed(AbstractLocalProject localProject) {
        return !localProject.hasValidProject();
    }

    private static boolean isMissingFromLocal(List<AbstractLocalProject> cloudData, AbstractLocalProject localProject) {
        return hasNoMatch(localProject, cloudData);
    }

    private static boolean isMissingFromCloudList(List<AbstractLocalProject> localData, AbstractLocalProject cloudProject) {
        return hasNoMatch(cloudProject, localData);
    }

    private static boolean isUntrashed(AbstractLocalProject localProject) {
        return !localProject.hasValidProject();
    }

    private static boolean isMissingFromCloud(List<AbstractLocalProject> cloudData, AbstractLocalProject localProject) {
        return hasNoMatch(localProject, cloudData);
    }

    private static boolean isUntrashedCloud(AbstractLocalProject local) {
        return !local.hasValidProject();
    }

    private static boolean isModifiedVersusCloud(List<AbstractLocalProject> cloudData, AbstractLocalProject local) {
        // A project without a cloud counterpart is never an update; the create and delete sets
        // cover it.
        final AbstractLocalProject match = findMatch(local, cloudData);
        if (match == null) {
            return false;
        }
        final boolean newerThanCloud = isNewerThanOneSecond(local, match);
        final boolean movedOrRenamed = isRenamedOrMoved(local, match);
        return newerThanCloud || movedOrRenamed;
    }

    private static boolean isModifiedLocally(List<AbstractLocalProject> localData, AbstractLocalProject cloudProject) {
        // The cloud project is the first argument of the date test, so only a cloud date more than
        // 1000 ms ahead of the local one counts.
        final AbstractLocalProject match = findMatch(cloudProject, localData);
        if (match == null) {
            return false;
        }
        return isNewerThanOneSecond(cloudProject, match);
    }

    public static void logProjects(final List<AbstractLocalProject> localProjects, DateConverter formatter) {
        for (AbstractLocalProject local : localProjects) {
            final Estimate project = local.getProject();
            final CloudDataBase cloudData = project.getCurrency();
            // An empty string is logged when the project has no cloud data.
            String cloudId = cloudData == null ? "" : cloudData.getId();
            Logger.debug(TAG, "        name: " + project.getCode() + ", localID: " + project.getUniqueId() + ", cloudId: "
                    + cloudId + ", folderId: " + local.getFolderId() + ", folderName: " + local.getFolderName() + ", trashed: " + local.hasValidProject());

            logProjectDetails(project, formatter);
        }
    }

    /**
     * Adds the formatted modification date and, when present, the cloud data of the dimensions
     * info and of the fee list; a null section is skipped.
     */
    private static void logProjectDetails(Estimate project, DateConverter formatter) {

        final Long modificationDate = project.getModificationDate();
        Logger.debug(TAG, "           modificationDate: " + formatter.formatTimestamp(modificationDate));
        final DitraHeatEstimator settings = project.getDimensionsInfo();
        if (settings != null) {
            Logger.debug(TAG, "           ditra cloud " + settings.getCloudData());
        }
        final AbstractAddedProductList productList = project.getFee();
        if (productList != null) {
            Logger.debug(TAG, "           product list cloud " + productList.getCloudData());
        }
    }

    /**
     * Same as logProjects but for bare Estimate entries, so the folder and hasValidProject()
     * fields are left out.
     */
    public static void logProjectList(final List<Estimate> localProjects, DateConverter formatter) {
        for (Estimate project : localProjects) {
            final CloudDataBase cloudData = project.getCurrency();
            String cloudId = cloudData == null ? "" : cloudData.getId();
            Logger.debug(TAG, "       name: " + project.getCode() + ", localID: " + project.getUniqueId() + ", cloudId: "
                    + cloudId);
            logProjectDetails(project, formatter);
        }
    }

}
