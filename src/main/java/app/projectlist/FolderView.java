/*
 * Calls that a folder screen's view must handle so its presenter can drive it: showing
 * destinations, hiding the keyboard, and the camera permission steps. It also extends
 * LifecycleListener.
 */
package app.projectlist;

import app.floorplan5.CreateProjectManuallyNavigationDataSource;
import app.floorplan5.EstimatorListNavigationDataSource;
import app.floorplan5.EstimatorNavigationDataSource;
import app.listeners.LifecycleListener;
import app.manageprojects.tutorial.ManageProjectsTutorialState;
import net.soltezo.Route;

public interface FolderView extends LifecycleListener {

    void showError(ManageProjectsTutorialState dataSource);

    void showFolder(Route folder);

    void showProject(Route project);

    void showItemDetails(Route details);

    void showMenu(Route menu);

    /**
     * Unlike the Route-based calls, this one, showMessage and showProgress each take their own
     * typed navigation data source.
     */
    void showEstimatorList(EstimatorListNavigationDataSource estimatorList);

    void showEditor(Route editor);

    void hideKeyboard();

    void showSelection(Route selection);

    void showPreview(Route preview);

    void showMessage(EstimatorNavigationDataSource message);

    void showCamera(Route camera);

    void showProgress(CreateProjectManuallyNavigationDataSource progress);

    void showList(Route list);

    void showStatus(Route status);

    void showHeader(Route rootNavigationDataSource);


    /**
     * Asking for permission and opening device settings are separate calls, so the presenter picks
     * which one to make.
     */
    void askForCameraPermission();

    void navigateToDeviceSettings();
}
