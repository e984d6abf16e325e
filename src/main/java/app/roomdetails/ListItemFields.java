/*
 * Declares the eight property keys of ListItem, each giving the property name, getter name, setter
 * name and value class. allFields collects them for the ValidatedField base.
 */
package app.roomdetails;

import app.binding.ValidatedField;
import app.icon.IconModel;
import app.action.TapAction;
import app.property.ImageResource;
import app.property.PropertyKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ListItemFields extends ValidatedField<ListItem> {
    /**
     * isEnabled, isHidden and isSelected are the keys that ListItem.initDefaults fills when they
     * are null.
     */
    public static final PropertyKey<Boolean> isEnabled = new PropertyKey<>("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);
    public static final PropertyKey<Boolean> isHidden = new PropertyKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final PropertyKey<Boolean> isSelected = new PropertyKey<>("isSelected", "isSelected", "setIsSelected", Boolean.class);
    public static final PropertyKey<IconModel> next = new PropertyKey<>("next", "getNext", "setNext", IconModel.class);
    /**
     * Both image keys have no builder setter in ListItem and are written only through setValue.
     */
    public static final PropertyKey<ImageResource> backgroundImageResource = new PropertyKey<>("backgroundImageResource", "getBackgroundImageResource", "setBackgroundImageResource", ImageResource.class);
    public static final PropertyKey<ImageResource> imageResource = new PropertyKey<>("imageResource", "getImageResource", "setImageResource", ImageResource.class);
    public static final PropertyKey<TapAction> tap = new PropertyKey<>("tap", "getTap", "setTap", TapAction.class);
    public static final PropertyKey<String> title = new PropertyKey<>("title", "getTitle", "setTitle", String.class);
    /**
     * Read-only list in display order, starting with next and title and ending with isHidden. A
     * key declared above reaches ValidatedField only if it is also added here.
     */
    public static final List<? extends PropertyKey> allFields = Collections.unmodifiableList(Arrays.asList(new PropertyKey[]{next, title, imageResource, backgroundImageResource, isSelected, tap, isEnabled, isHidden}));

    /**
     * Passes the target item, the empty and isComplete flags, and the full key list to
     * ValidatedField unchanged.
     */
    public ListItemFields(ListItem target, boolean empty, boolean isComplete) {
        super(target, empty, isComplete, allFields);
    }
}
