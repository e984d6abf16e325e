/*
 * Declares the property keys of SummaryImpl, namely title, two price lines and the hidden flag,
 * and hands them as one unmodifiable list to ValidatedField. The hidden key uses "isHidden" as
 * both name and getter, with setter "setIsHidden".
 */
package app.product.detail;

import app.binding.ValidatedField;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductSummaryProperties extends ValidatedField<SummaryImpl> {

    public static final Property2<TextItem> title = new Property2<TextItem>("title", "getTitle", "setTitle", TextItem.class);

    public static final Property2<TextItem> priceLine1 = new Property2<TextItem>("priceLine1", "getPriceLine1",
            "setPriceLine1", TextItem.class);

    public static final Property2<TextItem> priceLine2 = new Property2<TextItem>("priceLine2", "getPriceLine2",
            "setPriceLine2", TextItem.class);

    public static final Property2<Boolean> hidden = new Property2<Boolean>("isHidden", "isHidden",
            "setIsHidden", Boolean.class);

    /**
     * Order is title, priceLine1, priceLine2, hidden; every instance gets this same list.
     */
    public static final List<? extends Property2> properties = Collections
            .unmodifiableList(Arrays.asList(title, priceLine1, priceLine2, hidden));

    public ProductSummaryProperties(SummaryImpl target, boolean isBoundTwoWays, boolean listenToTextValues) {
        super(target, isBoundTwoWays, listenToTextValues, properties);
    }
}
