/*
 * A read-only view of the floor plan screen's bindable state: the sizing, rotation and
 * door-direction controls, the main edit tools, the help button and the plan view. Visibility
 * comes from Hidable.
 */
package floorplan.edit;

import app.button.ButtonModel;
import app.binding.model.Hidable;
import app.view2.PlanView;

public interface FloorPlanViewModel extends Hidable {
    DegreesControls getRotationControlViewModel();
    KeepProportionsControls getWallSizeControlViewModel();
    ObjectSizeControlViewModel getObjectSizeControlViewModel();
    DirectionToggleControls getDoorDirectionControlViewModel();
    ActionButtonsView getMainEditTools();
    PlanView getDrawingController();
    ButtonModel getHelpButton();
}
