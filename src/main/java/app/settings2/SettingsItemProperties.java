/*
 * Declares the six keys that a settings row view model stores its values under, and gives the
 * whole list to ValidatedField through the constructor. Each key pairs a property name and two
 * accessor names with the class of its value. The keys are created once, when the class is
 * initialized, and every instance and every view-model getter shares them.
 */
package app.settings2;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.text2.TextItem;
import app.icon.IconModel;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SettingsItemProperties extends ValidatedField<SettingsItemViewModel> {
    public static final Property2<IconModel> icon;
    public static final Property2<TextItem> title;
    public static final Property2<TextItem> subtitle;
    public static final Property2<IconModel> next;
    public static final Property2<TapAction> tap;
    public static final Property2<Boolean> hidden;
    /**
     * Unmodifiable and in declaration order, so attempts to add or remove entries throw
     * UnsupportedOperationException.
     */
    public static final List<? extends Property2> all;
    public SettingsItemProperties(SettingsItemViewModel owner, boolean setSemantics, boolean setLabels) {
        // Safe to reference here, because the static initializer completes before any constructor
        // runs, so `all` is already set.
        super(owner, setSemantics, setLabels, all);
    }

    static {
        icon = new Property2<>("icon", "getIcon", "setIcon", IconModel.class);
        title = new Property2<>("title", "getTitle", "setTitle", TextItem.class);
        subtitle = new Property2<>("subtitle", "getSubtitle", "setSubtitle", TextItem.class);
        next = new Property2<>("next", "getNext", "setNext", IconModel.class);
        tap = new Property2<>("tap", "getTap", "setTap", TapAction.class);
        hidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
        all = Collections.unmodifiableList(Arrays.asList(
                icon,
                title,
                subtitle,
                next,
                tap,
                hidden
        ));
    }
}
