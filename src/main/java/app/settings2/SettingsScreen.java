/*
 * Contract for the whole settings screen, validated against a SettingsView: the toolbar, a logo,
 * account content, settings sections, the settings page and app version info.
 */
package app.settings2;

import app.account.AccountSection;
import app.content.ToolbarModel;
import app.ui3.ValidatedItem;
import app.icon.IconModel;

import java.util.List;

public interface SettingsScreen extends ValidatedItem<SettingsView> {
    AccountSection getContent();

    List<SettingsSection> getSections();

    AppVersionInfo getAppInfo();

    ToolbarModel getToolbar();

    IconModel getLogo();

    SettingsPage getSettingsPage();
}
