/*
 * Declares the twelve property keys that ProductItemBase stores, each with a name, accessor names
 * and a value type, and passes them all to ValidatedField. Several keys are read through row-view
 * accessors with other names, so a key's name does not always match the method that exposes it.
 */
package app.product.detail;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.form.TextImageView;
import app.text2.TextItem;
import app.ui3.IconItem;
import app.button.ButtonModel;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductItemProperties extends ValidatedField<ProductItemBase>
{
    public static final Property2<IconItem> image = new Property2<>("image", "getImage", "setImage", IconItem.class);
    public static final Property2<TextItem> name = new Property2<>("name", "getName", "setName", TextItem.class);
    public static final Property2<TextItem> code = new Property2<>("code", "getCode", "setCode", TextItem.class);
    /**
     * Read through getUnitLabel.
     */
    public static final Property2<TextItem> unitPrice = new Property2<>("unitPrice", "getUnitPrice", "setUnitPrice", TextItem.class);
    /**
     * Read through getPriceLabel.
     */
    public static final Property2<TextItem> totalPrice = new Property2<>("totalPrice", "getTotalPrice", "setTotalPrice", TextItem.class);
    public static final Property2<TextItem> countLabel = new Property2<>("countLabel", "getCountLabel", "setCountLabel", TextItem.class);
    /**
     * Read through getTrailingButton. ProductItem never sets it, so it stays unset unless a caller
     * sets it.
     */
    public static final Property2<ButtonModel> deleteButton = new Property2<>("deleteButton", "getDeleteButton", "setDeleteButton", ButtonModel.class);
    /**
     * Read through getClickAction. Like deleteButton, ProductItem leaves it unset.
     */
    public static final Property2<TapAction> tapAction = new Property2<>("tapAction", "getTapAction", "setTapAction", TapAction.class);
    /**
     * Read through getBadge. ProductItem always fills it with one of two switch variants.
     */
    public static final Property2<TextImageView> showerCableLabel = new Property2<>("showerCableLabel", "getShowerCableLabel", "setShowerCableLabel", TextImageView.class);
    /**
     * Read through getSecondaryLabel.
     */
    public static final Property2<TextItem> configureLabel = new Property2<>("configureLabel", "getConfigureLabel", "setConfigureLabel", TextItem.class);
    /**
     * Read through isRemovable. ProductItem stores the Boolean it was given, which may be null.
     */
    public static final Property2<Boolean> isEditable = new Property2<>("isEditable", "isEditable", "setIsEditable", Boolean.class);
    public static final Property2<Integer> count = new Property2<>("count", "getCount", "setCount", Integer.class);

    /**
     * Every key appears once. The list is unmodifiable and shared, and its order is the order
     * ValidatedField receives.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList
            (
                    image,
                    name,
                    code,
                    unitPrice,
                    totalPrice,
                    countLabel,
                    deleteButton,
                    tapAction,
                    showerCableLabel,
                    configureLabel,
                    isEditable,
                    count
            ));

    public ProductItemProperties(ProductItemBase productItem, boolean validateOnSet, boolean displayValid)
    {
        super(productItem, validateOnSet, displayValid, properties);
    }
}
