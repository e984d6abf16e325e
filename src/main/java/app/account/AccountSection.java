/*
 * Settings section made of a header text and three settings rows for user account, connection and
 * delete account; the section itself can be hidden.
 */
package app.account;

import app.binding.model.Hidable;
import app.settings2.SettingsItem;
import app.text2.TextItem;

public interface AccountSection extends Hidable {
    SettingsItem getConnectionItem();

    SettingsItem getDeleteAccountItem();

    TextItem getHeader();

    SettingsItem getUserAccountItem();
}
