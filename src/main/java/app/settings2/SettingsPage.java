/*
 * Read-only view of a settings page: header text, a unit toggle, a region row and a notification
 * switch; the page can be hidden.
 */
package app.settings2;

import app.binding.model.Hidable;
import app.text2.TextItem;
import app.ui3.DualButtonTitleView;

public interface SettingsPage extends Hidable {
    DualButtonTitleView getUnitToggleItem();

    RegionItem getRegionItem();

    TextItem getHeader();

    SettingsItem2 getNotificationSwitch();
}
