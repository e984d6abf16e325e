/*
 * Declares the three keys UnitTextField stores its values under: text field, unit label and hidden
 * flag. Each has a property name, getter and setter names and a value type, and they are passed to
 * ValidatedField as a read-only list.
 */
package app.infotip;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;
import app.property.Property2;
import app.textfield.EditTextStateModel;
import app.text2.TextItem;

public class UnitTextFieldProperties extends ValidatedField<UnitTextField> {
    public static final Property2<EditTextStateModel> textField = new Property2<>("textField", "getTextField", "setTextField", EditTextStateModel.class);
    public static final Property2<TextItem> unitLabel = new Property2<>("unitLabel", "getUnitLabel", "setUnitLabel", TextItem.class);
    /**
     * The hidden key is named isHidden, matching the isHidden getter that Hidable declares and the
     * same key in PlanListProperties.
     */
    public static final Property2<Boolean> hidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(textField,
            unitLabel,
            hidden));

    public UnitTextFieldProperties(UnitTextField target, boolean propagateDown, boolean propagateUp) {
        super(target, propagateDown, propagateUp, allProperties);
    }
}
