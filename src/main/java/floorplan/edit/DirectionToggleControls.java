/*
 * Read side of the door-direction toggle: one dual-button section plus Hidable's hidden flag.
 */
package floorplan.edit;

import app.binding.model.Hidable;

import app.ui3.DualButtonTitleView;

public interface DirectionToggleControls extends Hidable {
    DualButtonTitleView getDirectionToggleSection();
}
