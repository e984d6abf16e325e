/*
 * Declares the toolbar's four bindable properties and hands the full list to the validated field
 * base. Each property names its key, getter, setter and value type. allProperties fixes the order
 * as title, left, right and second right, and the list cannot be modified.
 */
package app.content;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ToolbarProperties extends ValidatedField<ToolbarViewModel> {
    public static final Property2<ButtonModel> leftButtonProperty = new Property2<>("leftButton", "getLeftButton", "setLeftButton", ButtonModel.class);
    public static final Property2<ButtonModel> rightButtonProperty = new Property2<>("rightButton", "getRightButton", "setRightButton", ButtonModel.class);
    public static final Property2<ButtonModel> secondRightButtonProperty = new Property2<>("secondRightButton", "getSecondRightButton", "setSecondRightButton", ButtonModel.class);
    public static final Property2<TextItem> titleProperty = new Property2<>("title", "getTitle", "setTitle", TextItem.class);
    public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(titleProperty, leftButtonProperty, rightButtonProperty, secondRightButtonProperty));

    /**
     * shouldValidate and readOnly pass straight to the base, together with every declared
     * property.
     */
    public ToolbarProperties(ToolbarViewModel holder, boolean shouldValidate, boolean readOnly) {
        super(holder, shouldValidate, readOnly, allProperties);
    }
}
