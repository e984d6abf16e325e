/*
 * Declares the three property keys of picker screens, title, dropdown and add button, each naming
 * the property, its getter and setter, and its value type. allProperties groups them, and the
 * constructor hands that list to ValidatedField along with the null-child and validation flags.
 * PickerPresenterBase stores its values under these same static keys.
 */
package app.picker;

import app.binding.ValidatedField;
import app.list.DropdownModel;
import app.text2.TextItem;
import app.button.ButtonModel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import app.property.Property2;

public class PickerProperties extends ValidatedField<PickerPresenterBase> {

    public static final Property2<TextItem> titleProperty =
            new Property2<>("title", "getTitle", "setTitle", TextItem.class);

    public static final Property2<DropdownModel> pickerProperty =
            new Property2<>("picker", "getPicker", "setPicker", DropdownModel.class);

    public static final Property2<ButtonModel> addButtonProperty =
            new Property2<>("addButton", "getAddButton", "setAddButton", ButtonModel.class);

    /**
     * Unmodifiable, in the order title, picker, button.
     */
    public static final List<? extends Property2> allProperties =
            Collections.unmodifiableList(Arrays.asList(
                    titleProperty,
                    pickerProperty,
                    addButtonProperty
            ));

    public PickerProperties(PickerPresenterBase presenterBase, boolean allowNullChild, boolean fullValidation) {
        super(presenterBase, allowNullChild, fullValidation, allProperties);
    }
}
