/*
 * Declares the title and product-items keys that ProductSection reads and SectionBuilder writes.
 * Each key carries its property, getter and setter names and its value type, and the list goes to
 * ValidatedField.
 */
package app.productlist;

import app.binding.ValidatedField;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductSectionProperties extends ValidatedField<ProductSection> {

    public static final Property2<TextItem> titleProperty = new Property2<TextItem>("title", "getTitle", "setTitle", TextItem.class);
    /**
     * Uses the raw List.class because a class literal cannot carry List<ProductItem>.
     */
    public static final Property2<List<ProductItem>> productItemsProperty = new Property2<List<ProductItem>>("productItems", "getProductItems", "setProductItems", List.class);

    public ProductSectionProperties(ProductSection base, boolean skipDuplicates, boolean reset) {
        super(base, skipDuplicates, reset, properties);
    }


    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
        titleProperty,
        productItemsProperty
                ));
}
