/*
 * Callbacks for a measurement editor view: calibration tutorial updates, width and length route
 * changes, and inherited lifecycle events.
 */
package floorplan.edit;

import app.banner.TutorialModel;
import app.listeners.LifecycleListener;
import net.soltezo.Route;

public interface MeasureEditorView extends LifecycleListener {
    void onCalibrationChanged(TutorialModel tutorialModel);

    void onWidthChanged(Route route);

    void onLengthChanged(Route route);
}
