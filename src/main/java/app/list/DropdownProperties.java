/*
 * Declares the six property keys a dropdown's store uses. Each key pairs a name with getter and
 * setter method names and a value type, and all six are gathered in an unmodifiable list. The
 * constructor passes that list, along with enabled and required flags, to ValidatedField for the
 * given dropdown.
 */
package app.list;

import app.binding.ValidatedField;
import app.icon.IconModel;
import app.property.Property;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DropdownProperties extends ValidatedField<DropdownBase> {
    public static final Property<TextItem> titleProperty = new Property<>("title", "getTitle", "setTitle", TextItem.class);
    public static final Property<TextItem> selectedChoiceProperty = new Property<>("selectedChoice", "getSelectedChoice", "setSelectedChoice", TextItem.class);
    public static final Property<IconModel> rightImageProperty = new Property<>("rightImage", "getRightImage", "setRightImage", IconModel.class);
    /**
     * The raw List class is given because Java has no class literal for List<String>, so the
     * element type is not recorded.
     */
    public static final Property<List<String>> choicesProperty = new Property<>("choices", "getChoices", "setChoices", List.class);
    public static final Property<Boolean> enabledProperty = new Property<>("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);
    public static final Property<Boolean> hiddenProperty = new Property<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    public static final List<? extends Property> properties =
            Collections.unmodifiableList(Arrays.asList(new Property[]{titleProperty, selectedChoiceProperty, rightImageProperty, choicesProperty, enabledProperty, hiddenProperty}));

    public DropdownProperties(DropdownBase dropdownBase, boolean enabled, boolean required) {
        super(dropdownBase, enabled, required, properties);
    }
}
