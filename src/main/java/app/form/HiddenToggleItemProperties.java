/*
 * Declares the one isHidden descriptor of a toggle item, typed Boolean, with accessor names
 * matching HiddenToggleItemImpl. It passes an unmodifiable list holding it to ValidatedField,
 * together with the enabled and required flags.
 */
package app.form;

import app.binding.ValidatedField;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HiddenToggleItemProperties extends ValidatedField<HiddenToggleItemImpl> {
    
      public static final Property2<Boolean> isHiddenProperty = new Property2<>("isHidden",  "isHidden", "setIsHidden", Boolean.class);
    
    public static final List<? extends Property2> properties = Collections.unmodifiableList(
                Arrays.asList(
    isHiddenProperty
                )
            );

    public HiddenToggleItemProperties(final HiddenToggleItemImpl value, final boolean enabled, final boolean required) {
        super(value, enabled, required, properties);
    }
}
