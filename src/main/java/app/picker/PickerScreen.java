/*
 * Contract of a picker dialog: title text, dropdown model and add button, validated against a
 * DialogScreen.
 */
package app.picker;

import app.list.DropdownModel;
import app.text2.TextItem;
import app.ui3.ValidatedItem;
import app.button.ButtonModel;

public interface PickerScreen extends ValidatedItem<DialogScreen> {

    TextItem getTitle();

    DropdownModel getPicker();

    ButtonModel getAddButton();

}
