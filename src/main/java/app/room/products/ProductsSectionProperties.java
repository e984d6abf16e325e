/*
 * Declares the typed keys under which ProductsSectionBase stores its title, count, button, rows
 * and hidden flag. Each Property2 pairs a key name with getter and setter names and a value type.
 * The unmodifiable list passes all five keys to ValidatedField in this order.
 */
package app.room.products;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.form.TextImageView;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductsSectionProperties extends ValidatedField<ProductsSectionBase> {
    public static final Property2<TextItem> title = new Property2<>("title", "getTitle", "setTitle", TextItem.class);
    public static final Property2<TextImageView> productCount = new Property2<>("productCount", "getProductCount", "setProductCount", TextImageView.class);
    public static final Property2<ButtonModel> viewAllButton = new Property2<>("viewAllButton", "getViewAllButton", "setViewAllButton", ButtonModel.class);
    /**
     * List.class carries only the raw list type, so the ProductItem element type is not part of
     * the runtime type given here.
     */
    public static final Property2<List<ProductItem>> items = new Property2<>("items", "getItems", "setItems", List.class);
    public static final Property2<Boolean> isHidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
            title, productCount, viewAllButton,
            items, isHidden
    ));

    /**
     * Both flags are forwarded unchanged, together with this class's full key list.
     */
    public ProductsSectionProperties(ProductsSectionBase vm, boolean disposeOnCancel, boolean registerCallbacks) {
        super(vm, disposeOnCancel, registerCallbacks, properties);
    }
}
