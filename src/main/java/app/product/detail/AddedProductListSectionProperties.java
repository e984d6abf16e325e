/*
 * Declares the typed property keys of AddedProductListSectionModel and hands them, with the two
 * validation flags, to ValidatedField for a given model.
 */
package app.product.detail;

import app.binding.ValidatedField;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AddedProductListSectionProperties extends ValidatedField<AddedProductListSectionModel> {
    /**
     * The strings match the property name and the model's accessors, getSections and setSections.
     * List.class is raw, so the element type is not checked at runtime.
     */
    public static final Property2<List<Section>> sectionsProperty = new Property2<> ("sections", "getSections", "setSections", List.class);
    public static final Property2<Boolean> isHiddenProperty = new Property2<> ("isHidden", "isHidden", "setHidden", Boolean.class);

    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
        sectionsProperty,
        isHiddenProperty));

    public AddedProductListSectionProperties(final AddedProductListSectionModel observableModel,
            final boolean validateChildren,
            final boolean validateSelf) {
        super(observableModel, validateChildren, validateSelf, properties);
    }
}
