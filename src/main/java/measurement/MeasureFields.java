/*
 * Read-only contract for a hidable, observable measurement input: one icon, one label and three
 * text fields.
 */
package measurement;

import androidx.databinding.Observable;

import app.binding.model.Hidable;
import app.infotip.TextFieldContent;
import app.text2.TextItem;
import app.icon.IconModel;

public interface MeasureFields extends Hidable, Observable {
    IconModel getIcon();

    TextItem getLabel();

    TextFieldContent getTextField1();

    TextFieldContent getTextField2();

    TextFieldContent getTextField3();
}
