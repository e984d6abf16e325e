package app.form;

import app.binding.ValidatedField;
import app.infotip.TextFieldContent;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The property definitions of {@link LabeledField}.
 */
public class LabeledFieldProperties extends ValidatedField<LabeledField> {

    /**
     * The definition of the {@code label} property.
     */
    public static final Property2<TextItem> labelProperty = new Property2<>("label", "getLabel", "setLabel", TextItem.class); 

    /**
     * The definition of the {@code textField} property.
     */
    public static final Property2<TextFieldContent> textFieldProperty = new Property2<>("textField", "getTextField", "setTextField", TextFieldContent.class); 

    /**
     * The definition of the {@code isHidden} property.
     */
    public static final Property2<Boolean> hiddenProperty = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class); 

    /**
     * The list containing definitions of all properties.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
        labelProperty,
        textFieldProperty,
        hiddenProperty
    ));

    /**
     * Creates the property definitions bound to the given model.
     *
     * @param labeledField The model that is observed.
     */
    public LabeledFieldProperties(LabeledField labeledField, boolean enabled, boolean required) {
        // Hands the three definitions above to the superclass, with the two flags passed through
        // unchanged. The getter and setter names in each definition match LabeledField's
        // accessors, and the hidden property uses isHidden as its getter name.
        super(labeledField, enabled, required, properties);
    }
}
