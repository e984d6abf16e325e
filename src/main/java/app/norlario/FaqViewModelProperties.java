/*
 * Declares the two property keys of FaqViewModel and groups them for field validation.
 */
package app.norlario;

import app.binding.ValidatedField;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FaqViewModelProperties extends ValidatedField<FaqViewModel> {
    /**
     * Uses the raw List class as value type, so the FaqItem element type is not carried at
     * runtime.
     */
    public static final Property2<List<FaqItem>> items = new Property2<>("items", "getItems", "setItems", List.class);
    public static final Property2<Boolean> isHidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Unmodifiable list of both keys, handed to ValidatedField by the constructor.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final List<? extends Property2> all = Collections.unmodifiableList(Arrays.asList(
        items,
        isHidden
    ));

    public FaqViewModelProperties(FaqViewModel viewModel, boolean removeInvalidLazyWrappers, boolean ignoreValidation) {
        super(viewModel, removeInvalidLazyWrappers, ignoreValidation, all);
    }
}
