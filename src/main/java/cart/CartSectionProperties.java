/*
 * Declares the six typed keys that back CartSection's store, each with its property name, getter,
 * setter and value class. It exposes them as one unmodifiable list, which the constructor passes
 * to ValidatedField.
 */
package cart;

import app.binding.ValidatedField;
import app.text2.TextItem;
import app.property.Property2;
import app.button.ButtonModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CartSectionProperties extends ValidatedField<CartSection> {
    /**
     * Filled in by the static block only after every key below exists, since static initializers
     * run in textual order.
     */
    public static final List<? extends Property2> ALL_PROPERTIES;
    /**
     * The getter name headerLabel matches CartSectionModel.headerLabel(), which has no get prefix.
     */
    public static final Property2<TextItem> HEADER_LABEL = new Property2<>("headerLabel", "headerLabel", "setHeaderLabel", TextItem.class);
    /**
     * Passes the raw List.class because Java has no class literal for List<CartItem>.
     */
    public static final Property2<List<CartItem>> ITEMS = new Property2<>("items", "getItems", "setItems", List.class);
    public static final Property2<ButtonModel> DISCLAIMER = new Property2<>("disclaimer", "getDisclaimer", "setDisclaimer", ButtonModel.class);
    public static final Property2<ButtonModel> INSTALLATION_GUIDELINES = new Property2<>("installationGuidelines", "getInstallationGuidelines", "setInstallationGuidelines", ButtonModel.class);
    public static final Property2<ButtonModel> ADD_PRODUCTS_BUTTON = new Property2<>("addProductsButton", "getAddProductsButton", "setAddProductsButton", ButtonModel.class);
    public static final Property2<Boolean> IS_HIDDEN = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    static {
        ALL_PROPERTIES = Collections.unmodifiableList(Arrays.asList(new Property2[]{HEADER_LABEL, ITEMS, DISCLAIMER, INSTALLATION_GUIDELINES, ADD_PRODUCTS_BUTTON, IS_HIDDEN}));
    }

    public CartSectionProperties(CartSection instance, boolean isValidated, boolean propertyValuesSet) {
        super(instance, isValidated, propertyValuesSet, ALL_PROPERTIES);
    }
}
