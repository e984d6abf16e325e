/*
 * A view that receives results and can also show a project's details by route, or candidates from
 * a navigation data source.
 */
package app.project4;

import app.floorplan5.EstimatorNavigationDataSource;
import app.listeners.ResultListener;
import net.soltezo.Route;

public interface ProjectFolderListView extends ResultListener {

    void showProjectDetails(Route route);

    void showCandidates(EstimatorNavigationDataSource navigationDataSource);
}
