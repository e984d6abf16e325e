/*
 * Declares three property descriptors for TextFieldLabelBaseImpl: an EditTextViewModel text field,
 * a TextItem label and a Boolean isHidden. It passes them as one unmodifiable list, with the
 * enabled and required flags, to ValidatedField.
 */
package app.form;

import app.binding.ValidatedField;
import app.edittext.EditTextViewModel;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TextFieldLabelBaseProperties extends ValidatedField<TextFieldLabelBaseImpl> {
    
      /**
       * The value type is EditTextViewModel, the same type that
       * TextFieldLabelBaseImpl.getTextField returns.
       */
      public static final Property2<EditTextViewModel> textFieldProperty = new Property2<>("textField",  "getTextField", "setTextField", EditTextViewModel.class);
    
      public static final Property2<TextItem> labelProperty = new Property2<>("label",  "getLabel", "setLabel", TextItem.class);
    
      public static final Property2<Boolean> isHiddenProperty = new Property2<>("isHidden",  "isHidden", "setIsHidden", Boolean.class);
    
    /**
     * The order is textField, label, isHidden; the wrapped list rejects changes.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(
                Arrays.asList(
    textFieldProperty,
    labelProperty,
    isHiddenProperty
                )
            );

    public TextFieldLabelBaseProperties(final TextFieldLabelBaseImpl value, final boolean enabled, final boolean required) {
        super(value, enabled, required, properties);
    }
}
