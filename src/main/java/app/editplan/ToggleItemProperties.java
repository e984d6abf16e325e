/*
 * Declares the five property keys of a toggle row for ObjectItemViewModel: icon, title, subtitle,
 * toggle button and hidden flag. It hands their unmodifiable list to ValidatedField with the row
 * and its writable and root flags. The presenter builds its heated and tiled rows with these
 * fields, reads the toggle's selection for the result and sets the hidden flag from
 * objectSelected.
 */
package app.editplan;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.icon.IconModel;
import app.text2.TextItem;

public class ToggleItemProperties extends ValidatedField<ObjectItemViewModel> {
    public static final app.property.Property2<IconModel> iconProperty = new app.property.Property2("icon", "getIcon", "setIcon", IconModel.class);
    public static final app.property.Property2<TextItem> titleProperty = new app.property.Property2("title", "getTitle", "setTitle", TextItem.class);
    public static final app.property.Property2<TextItem> subtitleProperty = new app.property.Property2("subtitle", "getSubtitle", "setSubtitle", TextItem.class);
    /**
     * The button whose selected state the presenter treats as the row's on or off value.
     */
    public static final app.property.Property2<ButtonModel> toggleProperty = new app.property.Property2("toggle", "getToggle", "setToggle", ButtonModel.class);
    public static final app.property.Property2<Boolean> hiddenProperty = new app.property.Property2("isHidden", "isHidden", "setIsHidden", Boolean.class);

    public static final List<? extends app.property.Property2> properties = Collections.unmodifiableList(Arrays.asList(iconProperty, titleProperty, subtitleProperty, toggleProperty, hiddenProperty));

    public ToggleItemProperties(final ObjectItemViewModel viewModel,
                                final boolean isWritable,
                                final boolean root) {
        super(viewModel, isWritable, root, properties);
    }
}
