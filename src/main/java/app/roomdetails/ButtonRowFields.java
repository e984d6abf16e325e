/*
 * Declares the property keys of ButtonRow, each giving the property name, getter name, setter name
 * and value class. allFields collects all of them for the ValidatedField base.
 */
package app.roomdetails;

import app.binding.ValidatedField;
import app.text2.TextItem;
import app.property.PropertyKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ButtonRowFields extends ValidatedField<ButtonRow> {
    public static final PropertyKey<ListItemView> button = new PropertyKey<>("button", "getButton", "setButton", ListItemView.class);
    public static final PropertyKey<ListItemView> button2 = new PropertyKey<>("button2", "getButton2", "setButton2", ListItemView.class);
    public static final PropertyKey<TextItem> header = new PropertyKey<>("header", "getHeader", "setHeader", TextItem.class);
    public static final PropertyKey<Boolean> isHidden = new PropertyKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Read-only list in the order header, button, button2, isHidden. A key added above is passed
     * to ValidatedField only if it is also listed here.
     */
    public static final List<? extends PropertyKey> allFields = Collections.unmodifiableList(Arrays.asList(new PropertyKey[]{header, button, button2, isHidden}));

    /**
     * Passes the target row, the empty and isComplete flags, and the full key list to
     * ValidatedField unchanged.
     */
    public ButtonRowFields(ButtonRow target, boolean empty, boolean isComplete) {
        super(target, empty, isComplete, allFields);
    }
}
