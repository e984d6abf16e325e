/*
 * Declares the property keys of ProductItemModel and passes them, with the model and the two error
 * flags, to the ValidatedField constructor. Each Property2 names a key, its getter and setter and
 * its value class. The static block builds the three keys once and lists them, unmodifiable, in a
 * fixed order.
 */
package app.productlist;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.property.Property2;
import app.text2.TextItem;
import app.ui3.IconItem;

public class ProductItemDescriptor extends ValidatedField<ProductItemModel> {
    public static final Property2<TextItem> nameLabel;
    public static final Property2<IconItem> remoteImage;
    public static final Property2<TapAction> tapAction;
    public static final List<? extends Property2> allProperties;
    
    public ProductItemDescriptor(ProductItemModel model, boolean ignoreErrors, boolean observeErrorCount) {
        super(model, ignoreErrors, observeErrorCount, ProductItemDescriptor.allProperties);
    }
    
    static {
        nameLabel = new Property2("nameLabel", "getNameLabel", "setNameLabel", TextItem.class);
        remoteImage = new Property2("remoteImage", "getRemoteImage", "setRemoteImage", IconItem.class);
        tapAction = new Property2("tapAction", "getTapAction", "setTapAction", TapAction.class);
        // No isHidden key is declared here, unlike the breadcrumb and content descriptors, so
        // ProductItemModel has no default to fill.
        allProperties = Collections.unmodifiableList((List<? extends Property2>) Arrays.asList(ProductItemDescriptor.nameLabel, ProductItemDescriptor.remoteImage, ProductItemDescriptor.tapAction));
    }
}
