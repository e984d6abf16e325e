/*
 * Declares the nine property keys that a tab item view model is stored under and hands them to
 * ValidatedField as one list. TabItemViewModel reads and writes each of its values through these
 * keys.
 */
package app.tabs;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.property.ImageResource;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TabItemProperties extends ValidatedField<TabItemViewModel> {

    /**
     * Each key takes a property name, getter name, setter name and value class; when
     * TabItemSelectionViewModel changes selection, it copies the selected or unselected image into
     * IMAGE_RESOURCE, which getImageResource returns.
     */
    public static final Property2<ImageResource> SELECTED_IMAGE_RESOURCE = new Property2("selectedImageResource", "getSelectedImageResource", "setSelectedImageResource", ImageResource.class);
    public static final Property2<ImageResource> UNSELECTED_IMAGE_RESOURCE = new Property2("unselectedImageResource", "getUnselectedImageResource", "setUnselectedImageResource", ImageResource.class);
    public static final Property2<String> TITLE = new Property2("title", "getTitle", "setTitle", String.class);
    public static final Property2<ImageResource> IMAGE_RESOURCE = new Property2("imageResource", "getImageResource", "setImageResource", ImageResource.class);
    public static final Property2<ImageResource> BACKGROUND_IMAGE_RESOURCE = new Property2("backgroundImageResource", "getBackgroundImageResource", "setBackgroundImageResource", ImageResource.class);
    /**
     * Boolean keys name their getters isSelected, isEnabled and isHidden rather than following the
     * get prefix the other keys use.
     */
    public static final Property2<Boolean> SELECTED = new Property2("isSelected", "isSelected", "setIsSelected", Boolean.class);
    public static final Property2<TapAction> TAP = new Property2("tap", "getTap", "setTap", TapAction.class);
    public static final Property2<Boolean> ENABLED = new Property2("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);
    public static final Property2<Boolean> HIDDEN = new Property2("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final List<? extends Property2> PROPERTIES = Collections.unmodifiableList(Arrays.asList(SELECTED_IMAGE_RESOURCE, UNSELECTED_IMAGE_RESOURCE, TITLE, IMAGE_RESOURCE, BACKGROUND_IMAGE_RESOURCE, SELECTED, TAP, ENABLED, HIDDEN));

    /**
     * Both flags and the fixed PROPERTIES list are passed straight to ValidatedField.
     */
    public TabItemProperties(TabItemViewModel object, boolean mutability, boolean changeable) {
        super(object, mutability, changeable, PROPERTIES);
    }
}
