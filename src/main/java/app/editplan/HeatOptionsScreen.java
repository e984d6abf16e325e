/*
 * Contract of the heat options screen: a hidable item validated with a ResultListener. It exposes
 * the title, description, clearance label and field, the heated and tiled rows, the warning label
 * and icon, and the confirm button.
 */
package app.editplan;

import app.binding.model.Hidable;
import app.infotip.TextFieldContent;
import app.button.ButtonModel;
import app.icon.IconModel;
import app.text2.TextItem;
import app.ui3.ValidatedItem;
import app.listeners.ResultListener;

public interface HeatOptionsScreen extends Hidable, ValidatedItem<ResultListener> {

    ButtonModel getConfirmButton();


    ObjectItemView getTiledItem();


    ObjectItemView getHeatedItem();


    TextItem getWarningLabel();


    IconModel getWarningIcon();


    TextItem getTitle();


    TextItem getClearanceLabel();


    TextItem getDescription();


    TextFieldContent getClearanceValue();
}
