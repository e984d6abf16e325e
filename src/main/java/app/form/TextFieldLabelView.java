/*
 * A Hidable view exposing a TextFieldContent text field and a TextItem label.
 */
package app.form;

import app.binding.model.Hidable;
import app.infotip.TextFieldContent;
import app.text2.TextItem;

public interface TextFieldLabelView extends Hidable {
    
    TextFieldContent getTextField();

    TextItem getLabel();
}
