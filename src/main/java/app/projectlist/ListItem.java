package app.projectlist;

import app.estimate.Estimate;
import app.estimate.ProjectFolder2;

public interface ListItem extends ProjectListItem {

    enum ItemType {
        FOLDER,
        PROJECT
    }

    /**
     * Indicates if this {@link ListItem} represents a {@link ItemType#FOLDER} or a {@link ItemType#PROJECT}.
     */
    ItemType getType();

    /**
     * Sets whether this folder/project is selected.
     */
    void setSelected(boolean isSelected);

    /**
     * Gets the permissions for this {@link ListItem}.
     */
    Estimate getPermissions();

    /**
     * Takes a FilterType, so each item can answer differently per filter.
     */
    boolean isAvailable(FilterType filterType);

    /**
     * Typed as ProjectFolder2 for both FOLDER and PROJECT items.
     */
    ProjectFolder2 getDataSource();
}
