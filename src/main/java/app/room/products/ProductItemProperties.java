/*
 * Declares the typed keys under which ProductItemBase stores a product row's name, quantity, image
 * and tap action. Each Property2 pairs a key name with getter and setter names and a value type.
 * The unmodifiable list passes all four keys to ValidatedField in this order.
 */
package app.room.products;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.property.Property2;
import app.text2.TextItem;
import app.ui3.IconItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductItemProperties extends ValidatedField<ProductItemBase> {
    public static final Property2<TextItem> name = new Property2<>("name", "getName", "setName", TextItem.class);
    public static final Property2<TextItem> quantity = new Property2<>("quantity", "getQuantity", "setQuantity", TextItem.class);
    public static final Property2<IconItem> remoteImage = new Property2<>("remoteImage", "getRemoteImage", "setRemoteImage", IconItem.class);
    public static final Property2<TapAction> tapAction = new Property2<>("tapAction", "getTapAction", "setTapAction", TapAction.class);
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
            name, quantity, remoteImage,
            tapAction
    ));

    /**
     * Both flags are forwarded unchanged, together with this class's full key list.
     */
    public ProductItemProperties(ProductItemBase vm, boolean disposeOnCancel, boolean registerCallbacks) {
        super(vm, disposeOnCancel, registerCallbacks, properties);
    }
}
