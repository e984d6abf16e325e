/*
 * Declares the four binding properties of a measurement field: its label, text input, unit label
 * and hidden flag. Each has a name, getter and setter names and a value type. The unmodifiable
 * PROPERTIES list is passed to ValidatedField with the observe and validate flags.
 */
package app.estimator4;

import app.binding.ValidatedField;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.textfield.EditTextStateModel;

import app.text2.TextItem;

public class MeasurementFieldProperties extends ValidatedField<AbstractMeasurementField> {
    public static final Property2<TextItem> FIELD_LABEL = new Property2<TextItem>("fieldLabel", "getFieldLabel", "setFieldLabel", TextItem.class);
    public static final Property2<EditTextStateModel> TEXT_FIELD = new Property2<EditTextStateModel>("textField", "getTextField", "setTextField", EditTextStateModel.class);
    public static final Property2<TextItem> UNIT_LABEL = new Property2<TextItem>("unitLabel", "getUnitLabel", "setUnitLabel", TextItem.class);
    /**
     * The getter is named isHidden rather than getIsHidden, in the style of boolean accessors.
     */
    public static final Property2<Boolean> IS_HIDDEN = new Property2<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final List<? extends Property2> PROPERTIES = Collections.unmodifiableList(Arrays.asList(new Property2[]{FIELD_LABEL, TEXT_FIELD, UNIT_LABEL, IS_HIDDEN}));

    public MeasurementFieldProperties(AbstractMeasurementField field, boolean observeChanges, boolean validateValues) {
        super(field, observeChanges, validateValues, PROPERTIES);
    }
}
