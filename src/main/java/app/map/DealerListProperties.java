/*
 * Property descriptors for the dealer list: the dealer rows and the hidden flag, validated through
 * ValidatedField.
 */
package app.map;

import app.binding.ValidatedField;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DealerListProperties extends ValidatedField<DealerListImpl> {
    /**
     * A class literal cannot carry type arguments, so the declared type is raw List.class.
     */
    public static final Property2<List<DealerInfo>> dealers = new Property2<>("dealers", "getDealers", "setDealers", List.class);
    public static final Property2<Boolean> isHidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(dealers, isHidden));

    public DealerListProperties(final DealerListImpl adapter, final boolean considerMandatories, final boolean safelyValidate) {
        super(adapter, considerMandatories, safelyValidate, allProperties);
    }
}
