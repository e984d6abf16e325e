/*
 * Contract for the dimensions panel: width and length labels, icons and unit text fields, the swap
 * and add buttons, and a hidden flag from Hidable.
 */
package app.editplan;

import app.binding.model.Hidable;
import app.button.ButtonModel;
import app.icon.IconModel;
import app.infotip.TextFieldContent;
import app.text2.TextItem;

public interface DimensionsView
extends Hidable {

    TextFieldContent getWidthMeasurementUnitTextField();

    ButtonModel getAddObjectButton();

    ButtonModel getSwapMeasurementsButton();

    IconModel getWidthIcon();

    TextFieldContent getLengthMeasurementUnitTextField();

    TextItem getWidthInfoLabel();

    IconModel getLengthIcon();

    TextItem getLengthInfoLabel();
}
