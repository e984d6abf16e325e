/*
 * Declares the three property descriptors of TextFieldLabelItemImpl: an EditTextStateModel text
 * field, a TextItem label and a Boolean isHidden. It gives them to ValidatedField as one
 * unmodifiable list, along with the enabled and required flags.
 */
package app.form;

import app.binding.ValidatedField;
import app.textfield.EditTextStateModel;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TextFieldLabelItemProperties extends ValidatedField<TextFieldLabelItemImpl> {
    
      /**
       * Typed EditTextStateModel to match TextFieldLabelItemImpl.getTextField.
       */
      public static final Property2<EditTextStateModel> textFieldProperty = new Property2<>("textField",  "getTextField", "setTextField", EditTextStateModel.class);
    
      public static final Property2<TextItem> labelProperty = new Property2<>("label",  "getLabel", "setLabel", TextItem.class);
    
      public static final Property2<Boolean> isHiddenProperty = new Property2<>("isHidden",  "isHidden", "setIsHidden", Boolean.class);
    
    /**
     * The order is textField, label, isHidden; the list is read-only once created.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(
                Arrays.asList(
    textFieldProperty,
    labelProperty,
    isHiddenProperty
                )
            );

    public TextFieldLabelItemProperties(final TextFieldLabelItemImpl value, final boolean enabled, final boolean required) {
        super(value, enabled, required, properties);
    }
}
