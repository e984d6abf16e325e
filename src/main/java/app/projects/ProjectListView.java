/*
 * Navigation and permission operations that ProjectListPresenter asks the screen's view to carry
 * out, each taking the route or navigation data it needs. It extends LifecycleListener, whose
 * onShow, onHide and onResume2 the presenter also calls.
 */
package app.projects;

import app.floorplan5.CreateProjectManuallyNavigationDataSource;
import app.floorplan5.EstimatorListNavigationDataSource;
import app.floorplan5.EstimatorNavigationDataSource;
import app.listeners.LifecycleListener;

import net.soltezo.Route;

public interface ProjectListView extends LifecycleListener {

    void askForCameraPermission();

    void navigateToDeviceSettings();

    void showDialog(CreateProjectManuallyNavigationDataSource createProjectManuallyNavigationDataSource);

    void showEstimatorList(EstimatorListNavigationDataSource estimatorListNavigationDataSource);

    void showNotice(EstimatorNavigationDataSource estimatorNavigationDataSource);

    void showProductList(Route route);

    void showProjectDetails(Route route);

    void showProjectActions(Route route);

    void showProjectOptions(Route route);

    void showProjectMenu(Route route);

    void showProjectSelection(Route route);

    void showCameraPlan(Route route);
}
