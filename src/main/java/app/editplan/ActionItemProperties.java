/*
 * Declares the four property keys behind ActionItem, each naming its property, getter, setter and
 * value type. They are gathered in a fixed, unmodifiable list, which the constructor hands to
 * ValidatedField together with the item and its writable and root flags.
 */
package app.editplan;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;
import app.action.TapAction;
import app.icon.IconModel;
import app.text2.TextItem;

public class ActionItemProperties extends ValidatedField<ActionItem> {
    public static final app.property.Property2<IconModel> iconProperty = new app.property.Property2("icon", "getIcon", "setIcon", IconModel.class);
    public static final app.property.Property2<TextItem> nameProperty = new app.property.Property2("name", "getName", "setName", TextItem.class);
    public static final app.property.Property2<TapAction> tapProperty = new app.property.Property2("tap", "getTap", "setTap", TapAction.class);
    /**
     * The key name and the getter both use isHidden, matching the Hidable accessor rather than a
     * get prefix.
     */
    public static final app.property.Property2<Boolean> hiddenProperty = new app.property.Property2("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * The order is icon, name, tap, hidden, and the list cannot be changed after class
     * initialization.
     */
    public static final List<? extends app.property.Property2> properties = Collections.unmodifiableList(Arrays.asList(iconProperty, nameProperty, tapProperty, hiddenProperty));

    public ActionItemProperties(final ActionItem viewModel,
                                final boolean isWritable,
                                final boolean root) {
        super(viewModel, isWritable, root, properties);
    }
}
