/*
 * Declares the three Boolean property keys of a toggle, each with its property name, getter,
 * setter and class. They are passed as one list to the validated-field base.
 */
package app.toggle;

import app.binding.ValidatedField;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ToggleProperties extends ValidatedField<ToggleViewModel2> {
    public static final Property2<Boolean> onProperty = new Property2<Boolean>("isOn",
            "isOn",
            "setIsOn",
            Boolean.class);

    public static final Property2<Boolean> enabledProperty = new Property2<Boolean>("isEnabled",
            "isEnabled",
            "setIsEnabled",
            Boolean.class);

    public static final Property2<Boolean> hiddenProperty = new Property2<Boolean>("isHidden",
            "isHidden",
            "setIsHidden",
            Boolean.class);

    /**
     * Read-only list of all three keys; a key left out here is not handed to the base class.
     */
    public static final List<? extends Property2> allProperties =
            Collections.unmodifiableList(Arrays.asList(onProperty,
                    enabledProperty,
                    hiddenProperty));

    public ToggleProperties(ToggleViewModel2 model, boolean processed, boolean required) {
        super(model, processed, required, allProperties);
    }
}
