/*
 * Contract for a project list view that keeps a current FilterType and reports whether it is
 * filtered or empty. It can be reset and shown in a ScreenMode. It forwards user actions such as
 * opening, long-pressing or refreshing to a single FilterViewListener.
 */
package app.projectlist;

import app.floorplan5.EstimatorNavigationDataSource;
import app.estimate.ProjectsAndFoldersBase;
import net.soltezo.Route;

/**
 * View holding a filter type and a listener.
 */
public interface FilterView extends ProjectItemsHolder {
    /**
     * Listener to filter view interactions.
     */
    interface FilterViewListener {
        void onProjectChanged(Route route);

        void onRefresh();

        void onFilterSelected(String key, String value);

        void onFolderChanged(EstimatorNavigationDataSource folderBinding);

        void onProjectOpened(Route route);

        void onProductSelected(ProjectsAndFoldersBase item);

        void onProjectLongPressed(Route route);
    }

    FilterType getFilterType();

    boolean isFiltered();

    void setListener(FilterViewListener listener);

    boolean isEmpty();

    void reset();

    void setFilterType(FilterType type);

    void showProjectList(ScreenMode mode);
}
