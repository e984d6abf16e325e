/*
 * Read-only view of a hidable profession entry with a name field, a title and primary and
 * secondary buttons, validated against a T listener.
 */
package app.ui3;

import app.binding.model.Hidable;
import app.button.ButtonModel;
import app.form.TextFieldLabelItem;
import app.listeners.ResultListener;
import app.text2.TextItem;

public interface ProfessionPickerItem<T extends ResultListener> extends Hidable, ValidatedItem<T> {

    TextFieldLabelItem getName();

    ButtonModel getPrimaryButton();

    ButtonModel getSecondaryButton();

    TextItem getTitle();

}
