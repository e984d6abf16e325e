package app.roomdetails;

import app.binding.ValidatedField;
import app.icon.IconModel;
import app.action.TapAction;
import app.property.ImageResource;
import app.binding.property.PropertyDescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Descriptors of ListItem fields, each with key name, getter name, setter name and value type.
 */
public class ListItemFields extends ValidatedField<ListItem> {
    public static final PropertyDescriptor<Boolean> isEnabled = new PropertyDescriptor<>("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);
    /**
     * For boolean fields the getter name is the is-prefixed key itself.
     */
    public static final PropertyDescriptor<Boolean> isHidden = new PropertyDescriptor<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final PropertyDescriptor<Boolean> isSelected = new PropertyDescriptor<>("isSelected", "isSelected", "setIsSelected", Boolean.class);
    public static final PropertyDescriptor<IconModel> next = new PropertyDescriptor<>("next", "getNext", "setNext", IconModel.class);
    public static final PropertyDescriptor<ImageResource> backgroundImageResource = new PropertyDescriptor<>("backgroundImageResource", "getBackgroundImageResource", "setBackgroundImageResource", ImageResource.class);
    public static final PropertyDescriptor<ImageResource> imageResource = new PropertyDescriptor<>("imageResource", "getImageResource", "setImageResource", ImageResource.class);
    public static final PropertyDescriptor<TapAction> tap = new PropertyDescriptor<>("tap", "getTap", "setTap", TapAction.class);
    public static final PropertyDescriptor<String> title = new PropertyDescriptor<>("title", "getTitle", "setTitle", String.class);
    /**
     * Unmodifiable list handed to ValidatedField; a new descriptor is only covered once it is
     * added here.
     */
    public static final List<? extends PropertyDescriptor> allFields = Collections.unmodifiableList(Arrays.asList(new PropertyDescriptor[]{next, title, imageResource, backgroundImageResource, isSelected, tap, isEnabled, isHidden}));

    /**
     * empty and isComplete are passed through unchanged.
     */
    public ListItemFields(ListItem target, boolean empty, boolean isComplete) {
        super(target, empty, isComplete, allFields);
    }
}
