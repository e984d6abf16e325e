/*
 * Read side of the action buttons: four ButtonModel slots plus the hidden flag inherited from
 * Hidable.
 */
package floorplan.edit;

import app.button.ButtonModel;

import app.binding.model.Hidable;

public interface ActionButtonsView extends Hidable {
    ButtonModel getActionButton1();

    ButtonModel getActionButton2();

    ButtonModel getActionButton3();

    ButtonModel getActionButton4();
}
