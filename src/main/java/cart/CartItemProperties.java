/*
 * Declares the typed property keys that back AbstractCartItem's store, each naming the property,
 * its getter and setter methods, and its value class. ALL_PROPERTIES gathers all eleven keys into
 * one unmodifiable list, which the constructor hands to ValidatedField along with the item and its
 * two flags.
 */
package cart;

import app.binding.ValidatedField;
import app.form.TextImageView;
import app.text2.TextItem;
import app.ui3.IconItem;
import app.binding.model.Hidable;
import app.property.Property2;
import app.action.TapAction;
import app.icon.IconModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CartItemProperties extends ValidatedField<AbstractCartItem> {
    /**
     * Assigned in the static block below rather than here, because static initializers run top to
     * bottom and the keys must already exist when the list is built.
     */
    public static final List<? extends Property2> ALL_PROPERTIES;
    public static final Property2<IconItem> IMAGE = new Property2<>("image", "getImage", "setImage", IconItem.class);
    public static final Property2<TextItem> NAME = new Property2<>("name", "getName", "setName", TextItem.class);
    public static final Property2<TextItem> CODE = new Property2<>("code", "getCode", "setCode", TextItem.class);
    public static final Property2<TextItem> UNIT_PRICE = new Property2<>("unitPrice", "getUnitPrice", "setUnitPrice", TextItem.class);
    public static final Property2<TextItem> TOTAL_PRICE = new Property2<>("totalPrice", "getTotalPrice", "setTotalPrice", TextItem.class);
    public static final Property2<TextItem> COUNT = new Property2<>("count", "getCount", "setCount", TextItem.class);
    public static final Property2<TapAction> TAP_ACTION = new Property2<>("tapAction", "getTapAction", "setTapAction", TapAction.class);
    public static final Property2<Hidable> UNSELECTED_VIEW = new Property2<>("unselectedView", "getUnselectedView", "setUnselectedView", Hidable.class);
    public static final Property2<IconModel> SELECTION_MARK_IMAGE_VIEW = new Property2<>("selectionMarkImageView", "getSelectionMarkImageView", "setSelectionMarkImageView", IconModel.class);
    /**
     * The getter name is isSelected, not getIsSelected, matching the method declared on CartItem.
     */
    public static final Property2<Boolean> IS_SELECTED = new Property2<>("isSelected", "isSelected", "setIsSelected", Boolean.class);
    public static final Property2<TextImageView> SHOWER_CABLE_LABEL = new Property2<>("showerCableLabel", "getShowerCableLabel", "setShowerCableLabel", TextImageView.class);

    static {
        // Order follows the declarations above; wrapping in unmodifiableList makes any add or
        // remove throw UnsupportedOperationException.
        ALL_PROPERTIES = Collections.unmodifiableList(Arrays.asList(new Property2[]{IMAGE, NAME, CODE, UNIT_PRICE, TOTAL_PRICE, COUNT, TAP_ACTION, UNSELECTED_VIEW, SELECTION_MARK_IMAGE_VIEW, IS_SELECTED, SHOWER_CABLE_LABEL}));
    }

    public CartItemProperties(AbstractCartItem instance, boolean isValidated, boolean propertyValuesSet) {
        super(instance, isValidated, propertyValuesSet, ALL_PROPERTIES);
    }
}
