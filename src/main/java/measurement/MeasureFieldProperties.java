/*
 * Declares one typed key per bindable value of BindableMeasureFields, naming each value's getter
 * and setter, and gathers them into a fixed list for ValidatedField.
 */
package measurement;

import app.binding.ValidatedField;
import app.infotip.TextFieldContent;
import app.property.Property2;
import app.text2.TextItem;
import app.icon.IconModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MeasureFieldProperties extends ValidatedField<BindableMeasureFields> {
    public static final Property2<TextItem> labelProperty = new Property2<>("label", "getLabel", "setLabel", TextItem.class);
    public static final Property2<IconModel> iconProperty = new Property2<>("icon", "getIcon", "setIcon", IconModel.class);
    public static final Property2<TextFieldContent> textField1Property = new Property2<>("textField1", "getTextField1", "setTextField1", TextFieldContent.class);
    public static final Property2<TextFieldContent> textField2Property = new Property2<>("textField2", "getTextField2", "setTextField2", TextFieldContent.class);
    public static final Property2<TextFieldContent> textField3Property = new Property2<>("textField3", "getTextField3", "setTextField3", TextFieldContent.class);
    /**
     * The getter name here is isHidden rather than getIsHidden, matching the Hidable accessor on
     * MeasureFields.
     */
    public static final Property2<Boolean> isHiddenProperty = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * The list is unmodifiable and holds all six keys in declaration order; a new key must be
     * added both as a field and to this array.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(new Property2[]{labelProperty, iconProperty, textField1Property, textField2Property, textField3Property, isHiddenProperty}));

    /**
     * Passes the shared key list so the base class handles each property of the delegate.
     */
    public MeasureFieldProperties(BindableMeasureFields delegate, boolean readOnly, boolean disabled) {
        super(delegate, readOnly, disabled, properties);
    }
}
