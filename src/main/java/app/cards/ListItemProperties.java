/*
 * Defines the four property keys a ListItemBase stores and hands them, as an unmodifiable list, to
 * the ValidatedField base for a list row.
 */
package app.cards;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.icon.IconModel;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ListItemProperties extends ValidatedField<ListItemBase> {
    public static final Property2<TextItem> nameProperty = new Property2<>("name", "getName", "setName", TextItem.class);
    public static final Property2<IconModel> imageProperty = new Property2<>("image", "getImage", "setImage", IconModel.class);
    public static final Property2<TextItem> dateLabelProperty = new Property2<>("dateLabel", "getDateLabel", "setDateLabel", TextItem.class);
    public static final Property2<TapAction> tapActionProperty = new Property2<>("tapAction", "getTapAction", "setTapAction", TapAction.class);
    public static final List<? extends Property2> allProperties;

    static {
        // Static initialisation runs in textual order, so the four field initialisers above have
        // finished before this block builds the list. Moving the block above them would put nulls
        // into the list.
        allProperties = Collections.unmodifiableList(Arrays.asList(nameProperty, imageProperty, dateLabelProperty, tapActionProperty));
    }

    public ListItemProperties(ListItemBase value, boolean isNewItem, boolean isViewModel) {
        super(value, isNewItem, isViewModel, allProperties);
    }
}
