/*
 * Declares the six typed keys used by ProjectStatusItemBase, each giving a property name, getter
 * and setter names and value class, and gathers them into allProperties for the ValidatedField
 * base.
 */
package app.items;

import app.binding.ValidatedField;
import app.color.ColorValue;
import app.property.Property2;
import app.roomdetails.ListItemView;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProjectStatusItemProperties
extends ValidatedField<ProjectStatusItemBase> {
    public static final Property2<ColorValue> textBackgroundColor = new Property2<ColorValue>("textBackgroundColor", "getTextBackgroundColor", "setTextBackgroundColor", ColorValue.class);
    public static final Property2<ColorValue> textForegroundColor = new Property2<ColorValue>("textForegroundColor", "getTextForegroundColor", "setTextForegroundColor", ColorValue.class);
    public static final Property2<TextItem> header = new Property2<TextItem>("header", "getHeader", "setHeader", TextItem.class);
    public static final Property2<ListItemView> button = new Property2<ListItemView>("button", "getButton", "setButton", ListItemView.class);
    public static final Property2<ListItemView> button2 = new Property2<ListItemView>("button2", "getButton2", "setButton2", ListItemView.class);
    /**
     * The getter name is isHidden rather than getIsHidden, matching the Boolean accessor on the
     * item.
     */
    public static final Property2<Boolean> isHidden = new Property2<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Unmodifiable and in declaration order; a new key must also be listed here to reach the base
     * class.
     */
    public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(textBackgroundColor, textForegroundColor, header, button, button2, isHidden));

    /**
     * Item, both flags and the full key list go to ValidatedField unchanged.
     */
    public ProjectStatusItemProperties(ProjectStatusItemBase item, boolean firstOption, boolean secondOption) {
        super(item, firstOption, secondOption, allProperties);
    }
}
