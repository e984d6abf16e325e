package app.estimator4;

import androidx.databinding.Observable;

import app.infotip.TextFieldContent;
import app.property.ViewModelHolder;
import app.text2.TextItem;
import app.textfield.EditTextStateModel;

/**
 * One measurement field as the bindings show it: a label, the text field and the unit beside it.
 */
public interface MeasurementModel extends ViewModelHolder, Observable, TextFieldContent {

    TextItem getFieldLabel();

    EditTextStateModel getTextField();

    TextItem getUnitLabel();

    Boolean isHidden();
}
