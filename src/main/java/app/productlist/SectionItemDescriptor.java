/*
 * Declares the property keys of SectionItemModel and passes them, with the model and the two error
 * flags, to the ValidatedField constructor. Each Property2 names a key, its getter and setter and
 * its value class. The static block builds the four keys once and lists them, unmodifiable, in a
 * fixed order.
 */
package app.productlist;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;
import app.property.Property2;
import app.text2.TextItem;

public class SectionItemDescriptor extends ValidatedField<SectionItemModel> {
    public static final Property2<ItemType> itemType;
    public static final Property2<Breadcrumb> breadcrumb;
    public static final Property2<ProductItem> product;
    public static final Property2<TextItem> header;
    public static final List<? extends Property2> allProperties;
    
    public SectionItemDescriptor(SectionItemModel model, boolean ignoreErrors, boolean observeErrorCount) {
        super(model, ignoreErrors, observeErrorCount, SectionItemDescriptor.allProperties);
    }
    
    static {
        // Keys are typed by an interface or enum, so stored breadcrumb and product values may be
        // any implementation of those interfaces.
        itemType = new Property2("itemType", "getItemType", "setItemType", ItemType.class);
        breadcrumb = new Property2("breadcrumb", "getBreadcrumb", "setBreadcrumb", Breadcrumb.class);
        product = new Property2("product", "getProduct", "setProduct", ProductItem.class);
        header = new Property2("header", "getHeader", "setHeader", TextItem.class);
        // Nothing in this descriptor ties itemType to which of breadcrumb, product or header is
        // filled, and there is no isHidden key.
        allProperties = Collections.unmodifiableList((List<? extends Property2>) Arrays.asList(SectionItemDescriptor.itemType, SectionItemDescriptor.breadcrumb, SectionItemDescriptor.product, SectionItemDescriptor.header));
    }
}
