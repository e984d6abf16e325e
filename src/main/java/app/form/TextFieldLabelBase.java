/*
 * An abstract Hidable pairing an EditTextViewModel text field with a TextItem label; subclasses
 * supply both getters.
 */
package app.form;

import app.binding.model.Hidable;
import app.edittext.EditTextViewModel;
import app.text2.TextItem;

public abstract class TextFieldLabelBase implements Hidable {
    
    public abstract EditTextViewModel getTextField();

    public abstract TextItem getLabel();
}
