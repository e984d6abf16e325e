/*
 * Declares SliderModel's five property keys. Each key pairs a property name with its getter and
 * setter names and a value type, and PROPERTIES collects them in an unmodifiable list. The
 * constructor passes that list to ValidatedField together with the model and its valid and
 * optional flags.
 */
package slider;

import app.binding.ValidatedField;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SliderProperties extends ValidatedField<SliderModel> {
    public static final Property2<Integer> VALUE = new Property2<>("value", "getValue", "setValue", Integer.class);
    public static final Property2<Integer> MINIMUM_VALUE = new Property2<>("minimumValue", "getMinimumValue", "setMinimumValue", Integer.class);
    public static final Property2<Integer> MAXIMUM_VALUE = new Property2<>("maximumValue", "getMaximumValue", "setMaximumValue", Integer.class);
    public static final Property2<Boolean> IS_ENABLED = new Property2<>("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);
    public static final Property2<Boolean> IS_HIDDEN = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Every ValidatedField built by this class receives this list, in this order.
     */
    public static final List<? extends Property2> PROPERTIES = Collections.unmodifiableList(Arrays.asList(
            VALUE,
            MINIMUM_VALUE,
            MAXIMUM_VALUE,
            IS_ENABLED,
            IS_HIDDEN
    ));

    public SliderProperties(SliderModel value, boolean valid, boolean optional) {
        super(value, valid, optional, PROPERTIES);
    }
}
