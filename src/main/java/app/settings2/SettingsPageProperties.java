/*
 * Declares the keys that a settings page view model stores its values under, and passes them
 * together to ValidatedField when constructed. Three of the values are other models rather than
 * plain text: a two-button title view, a region row and a notification switch. Each key is built
 * from a property name, two accessor names and the value class. The keys are created once at class
 * initialization and shared by every instance.
 */
package app.settings2;

import app.binding.ValidatedField;
import app.text2.TextItem;
import app.ui3.DualButtonTitleView;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SettingsPageProperties extends ValidatedField<SettingsPageViewModel> {
    public static final Property2<TextItem> header;
    public static final Property2<DualButtonTitleView> unitToggleItem;
    public static final Property2<RegionItem> regionItem;
    public static final Property2<SettingsItem2> notificationSwitch;
    public static final Property2<Boolean> hidden;
    /**
     * Unmodifiable and in declaration order; calling add or remove on it throws
     * UnsupportedOperationException.
     */
    public static final List<? extends Property2> all;
    public SettingsPageProperties(SettingsPageViewModel owner, boolean setSemantics, boolean setLabels) {
        // `all` is already assigned here, because static initialization completes before any
        // constructor runs.
        super(owner, setSemantics, setLabels, all);
    }

    static {
        header = new Property2<>("header", "getHeader", "setHeader", TextItem.class);
        unitToggleItem = new Property2<>("unitToggleItem", "getUnitToggleItem", "setUnitToggleItem", DualButtonTitleView.class);
        // The value class is the RegionItem interface, so any implementation, such as
        // RegionItemViewModel, fits this key.
        regionItem = new Property2<>("regionItem", "getRegionItem", "setRegionItem", RegionItem.class);
        notificationSwitch = new Property2<>("notificationSwitch", "getNotificationSwitch", "setNotificationSwitch", SettingsItem2.class);
        hidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
        all = Collections.unmodifiableList(Arrays.asList(
                header,
                unitToggleItem,
                regionItem,
                notificationSwitch,
                hidden
        ));
    }
}
