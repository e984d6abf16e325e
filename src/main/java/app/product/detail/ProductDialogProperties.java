/*
 * Declares the four property keys of ProductDialog and passes them, as one unmodifiable list, to
 * ValidatedField for binding a dialog.
 */
package app.product.detail;

import app.binding.ValidatedField;
import app.property.Property2;
import app.button.ButtonModel;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductDialogProperties
    extends ValidatedField<ProductDialog>
{

    public static final Property2<TextItem> title = new Property2 <TextItem>("title", 
            "getTitle", "setTitle", TextItem.class);
    public static final Property2<TextItem> message =
        new Property2<TextItem>(
        "message", "getMessage", "setMessage", TextItem.class);
    public static final Property2<ButtonModel> addButton =
        new Property2<ButtonModel>(
        "addButton", "getAddButton", "setAddButton", ButtonModel.class);
    /**
     * The hidden key is named "isHidden", with getter "isHidden" and setter "setIsHidden", unlike
     * the plain names of the other three.
     */
    public static final Property2<Boolean> hidden =
        new Property2<Boolean>(
        "isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * List order is title, message, addButton, hidden, and the constructor hands this same list to
     * every instance.
     */
    public final static List<? extends Property2> properties =
        Collections.unmodifiableList(Arrays.asList(title, message, addButton, hidden));

    public ProductDialogProperties(ProductDialog target, boolean isBoundTwoWays, boolean listenToTextValues) {
        super(target, isBoundTwoWays, listenToTextValues, properties);
    }
}
