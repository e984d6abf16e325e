/*
 * Hidable contract for an editable text field paired with a unit label.
 */
package app.infotip;

import app.binding.model.Hidable;
import app.textfield.EditTextStateModel;
import app.text2.TextItem;

public interface TextFieldContent extends Hidable {
    EditTextStateModel getTextField();

    TextItem getUnitLabel();
}
