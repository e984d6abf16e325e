/*
 * Screen the presenter drives: lifecycle callbacks, plus showing a result link and a dialog with a
 * visibility flag.
 */
package onboarding;

import app.floorplan5.CreateProjectManuallyNavigationDataSource;
import app.listeners.LifecycleListener;
import net.soltezo.Route;

public interface RoomMeasurementView extends LifecycleListener {
    void showResult(CreateProjectManuallyNavigationDataSource link);

    void showDialog(Route link, boolean isVisible);
}
