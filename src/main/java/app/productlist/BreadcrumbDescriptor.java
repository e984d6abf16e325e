/*
 * Declares the property keys of BreadcrumbModel and passes them, with the model and the two error
 * flags, to the ValidatedField constructor. Each Property2 pairs a key name with getter and setter
 * names and a value class. The static block builds every key once, when the class loads, and
 * gathers them into an unmodifiable list in a fixed order. BreadcrumbModel reads and writes its
 * store through these same static keys.
 */
package app.productlist;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;
import app.property.Property2;
import app.text2.TextItem;
import app.ui.icon.Icon;

public class BreadcrumbDescriptor extends ValidatedField<BreadcrumbModel> {
    public static final Property2<TextItem> head;
    public static final Property2<List<TextItem>> tailItems;
    public static final Property2<Icon> delimiterImage;
    public static final Property2<Boolean> isHidden;
    public static final List<? extends Property2> allProperties;
    
    public BreadcrumbDescriptor(BreadcrumbModel model, boolean ignoreErrors, boolean observeErrorCount) {
        super(model, ignoreErrors, observeErrorCount, BreadcrumbDescriptor.allProperties);
    }
    
    static {
        head = new Property2("head", "getHead", "setHead", TextItem.class);
        // Registered with raw List.class, so the TextItem element type is not checked through this
        // key.
        tailItems = new Property2("tailItems", "getTailItems", "setTailItems", List.class);
        delimiterImage = new Property2("delimiterImage", "getDelimiterImage", "setDelimiterImage", Icon.class);
        // The getter name is isHidden rather than getIsHidden, matching the Boolean accessor in
        // BreadcrumbModel.
        isHidden = new Property2("isHidden", "isHidden", "setIsHidden", Boolean.class);
        allProperties = Collections.unmodifiableList((List<? extends Property2>) Arrays.asList(BreadcrumbDescriptor.head, BreadcrumbDescriptor.tailItems, BreadcrumbDescriptor.delimiterImage, BreadcrumbDescriptor.isHidden));
    }
}
