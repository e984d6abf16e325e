/*
 * Describes the single hidden flag of a HiddenViewModel as a validated field, handing
 * ValidatedField the one-entry property list with the given enabled and force-validation flags.
 */
package app.binding.model;

import app.binding.ValidatedField;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HiddenPropertyDescriptor extends ValidatedField<HiddenViewModel> {

    public static final Property2<Boolean> IS_HIDDEN = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Wrapped as unmodifiable so the list shared by every descriptor cannot be altered by callers.
     */
    public static final List<? extends Property2> PROPERTIES = Collections.unmodifiableList(Arrays.asList(IS_HIDDEN));

    public HiddenPropertyDescriptor(HiddenViewModel viewModel, boolean enabled, boolean forceValidation) {
        super(viewModel, enabled, forceValidation, PROPERTIES);
    }
}
