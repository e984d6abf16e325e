/*
 * Declares the four keyed properties of an accessory item, each a Property2 built from a property
 * name, getter name, setter name and value class. The properties are handed, in a fixed order, to
 * ValidatedField for an AccessoryItem instance.
 */
package app.accessory;

import app.property.Property2;
import app.text2.TextItem;
import app.action.TapAction;
import app.ui3.IconItem;
import app.binding.ValidatedField;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AccessoryItemProperties extends ValidatedField<AccessoryItem> {
    public static final Property2<IconItem> IMAGE = new Property2<>("image", "getImage", "setImage", IconItem.class);
    public static final Property2<TextItem> NAME = new Property2<>("name", "getName", "setName", TextItem.class);
    public static final Property2<TapAction> TAP_ACTION = new Property2<>("tapAction", "getTapAction", "setTapAction", TapAction.class);
    public static final Property2<Boolean> IS_HIDDEN = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Unmodifiable, and this is the only list passed to the superclass, so a new key that is left
     * out of it is never handed to ValidatedField.
     */
    @SuppressWarnings("unchecked")
    public static final List<? extends Property2> PROPERTIES = Collections.unmodifiableList(Arrays.asList(IMAGE, NAME, TAP_ACTION, IS_HIDDEN));

    public AccessoryItemProperties(AccessoryItem instance, boolean weak, boolean useObservable) {
        super(instance, weak, useObservable, PROPERTIES);
    }
}
