/*
 * An abstract Hidable pairing an EditTextStateModel text field with a TextItem label; subclasses
 * supply both getters.
 */
package app.form;

import app.binding.model.Hidable;
import app.textfield.EditTextStateModel;
import app.text2.TextItem;

public abstract class TextFieldLabelItem implements Hidable {
    
    public abstract EditTextStateModel getTextField();

    public abstract TextItem getLabel();
}
