/*
 * Wraps either an Estimate project or a ProjectFolder2, with each constructor setting exactly one
 * of them and leaving the other null, so list rows can read a name, title, icon and timestamp the
 * same way for both. Every getter checks the project first and then the folder. Sorting with
 * compareTo puts the latest end time first. equals and hashCode both use the two wrapped fields.
 */
package app.projectlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.estimate.Estimate;
import app.estimate.ProjectFolder2;
import app.ui.icon.Icon;

import java.util.Objects;

public class ProjectItemWrapper implements Comparable<ProjectItemWrapper> {

    @Nullable
    private final Estimate project;
    @Nullable
    private final ProjectFolder2 completeProjectFolder;

    /**
     * The project field stays null, so every getter falls through to the folder branch.
     */
    public ProjectItemWrapper( @NonNull ProjectFolder2 completeProjectFolder) {
        this.project = null;
        this.completeProjectFolder = completeProjectFolder;
    }

    public ProjectItemWrapper(@NonNull Estimate project) {
        this.completeProjectFolder = null;
        this.project = project;
    }

    @NonNull
    public String getName() {
        // The empty-string fallback applies only when both fields are null, which happens only if
        // a constructor receives null despite @NonNull.
        if (project != null) {
            return project.getLabel();
        } else if (completeProjectFolder != null) {
            return completeProjectFolder.getFolder().getLabel();
        } else {
            return "";
        }
    }

    /**
     * getClass() is compared rather than instanceof, so an instance of a subclass never equals a
     * plain wrapper.
     */
    public boolean equals( Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ProjectItemWrapper that = ( ProjectItemWrapper) o;
        return Objects.equals(project, that.project) && Objects.equals(completeProjectFolder, that.completeProjectFolder);
    }

    // Most recent first
    public int compareTo( ProjectItemWrapper o) {
        // Boxed Long values are compared with equals rather than ==, so equal timestamps outside
        // the Long cache still count as equal. For example, 200 against 100 returns -1 and the 200
        // item sorts first. Two different items with the same timestamp compare as 0 even though
        // equals is false.
        if (!getTimestamp().equals(o.getTimestamp())) {
            return (getTimestamp() < o.getTimestamp()) ? 1 : -1;
        }
        return 0;
    }

    @Nullable
    public ProjectFolder2 getCompleteProjectFolder() {
        return completeProjectFolder;
    }

    @Override
    public int hashCode() {
        return Objects.hash(project, completeProjectFolder);
    }

    @NonNull
    public Icon getIcon() {
        if (project != null) {
            // Product lists and heated-floor estimators get their own icons, and every other
            // estimate type gets the generic one.
            switch (project.getEstimateType()) {
                case PRODUCT_LIST:
                    return Icon.ICN_PROJECT_ITEM_PRODUCT_LIST;
                case DITRA_HEAT_ESTIMATOR:
                    return Icon.ICN_PROJECT_ITEM_DITRA_HEAT_ESTIMATOR;
                default:
                    return Icon.ICN_PROJECT_ITEM_GENERIC_ESTIMATOR;
            }
        } else {
            // Any wrapper without a project gets the folder icon, including one where both fields
            // are null.
            return Icon.ICN_PROJECT_ITEM_FOLDER;
        }
    }

    @NonNull
    public String getTitle() {
        // The title uses the project's code or the folder's name, while getName uses their labels,
        // so the two can differ for the same item.
        if (project != null) {
            return project.getCode();
        } else if (completeProjectFolder != null) {
            return completeProjectFolder.getFolder().getName();
        } else {
            return "";
        }
    }

    @Nullable
    public Estimate getProject() {
        return project;
    }

    /**
     * Used by compareTo, and 0 when nothing is wrapped, so an empty wrapper sorts after every item
     * with a positive timestamp.
     */
    @NonNull
    public Long getTimestamp() {
        if (project != null) {
            return project.getEndMillis();
        } else if (completeProjectFolder != null) {
            return completeProjectFolder.getFolder().getEndMillis();
        } else {
            return 0L;
        }
    }

    @Override
    public String toString() {
        return "ProjectItemWrapper{" +
                "project=" + project +
                ", completeProjectFolder=" + completeProjectFolder +
                '}';
    }
}
