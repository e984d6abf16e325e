/*
 * Hidable menu contract exposing the measurement-system, main action and undo buttons that the
 * update helpers change.
 */
package onboarding;

import app.binding.model.Hidable;
import app.button.ButtonModel;

public abstract class RoomMeasurementMenu implements Hidable {
    public abstract ButtonModel getMeasurementSystemButton();

    public abstract ButtonModel getMainActionButton();

    public abstract ButtonModel getUndoButton();
}
