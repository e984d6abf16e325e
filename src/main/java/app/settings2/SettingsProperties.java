/*
 * Declares the six Property2 keys that SettingsBase uses to read and write its store. Each key has
 * a property name, a getter name, a setter name and a value class, and all six are collected in an
 * unmodifiable list that the constructor hands to ValidatedField.
 */
package app.settings2;

import app.account.AccountSection;
import app.binding.ValidatedField;
import app.content.ToolbarModel;
import app.property.Property2;
import app.icon.IconModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SettingsProperties extends ValidatedField<SettingsBase> {
    public static final Property2<ToolbarModel> toolbarProperty = new Property2(
            "toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
    public static final Property2<AppVersionInfo> logoSectionProperty = new Property2(
            "logoSection", "getLogoSection", "setLogoSection", AppVersionInfo.class);
    public static final Property2<SettingsPage> settingsSectionProperty = new Property2(
            "settingsSection", "getSettingsSection", "setSettingsSection", SettingsPage.class);
    /**
     * Uses the raw List.class, so the element type of the sections is not recorded in the key.
     */
    public static final Property2<List<SettingsSection>> linkSectionsProperty = new Property2(
            "linkSections", "getLinkSections", "setLinkSections", List.class);
    /**
     * The name strings are used as written; SettingsBase reaches this key through
     * setCreditsSection and getLogo.
     */
    public static final Property2<IconModel> creditsSectionProperty = new Property2(
            "dralanorSection", "getDralanorSection", "setDralanorSection", IconModel.class);
    public static final Property2<AccountSection> accountSectionProperty = new Property2(
            "accountSection", "getAccountSection", "setAccountSection", AccountSection.class);
    /**
     * A new key must be added here as well for ValidatedField to receive it.
     */
    public static final List<? extends Property2> allProperties = Collections.unmodifiableList(
            Arrays.asList(toolbarProperty, logoSectionProperty, settingsSectionProperty,
                    linkSectionsProperty, creditsSectionProperty,
                    accountSectionProperty));

    /**
     * Passes the holder, the two flags and the shared key list straight to ValidatedField.
     */
    public SettingsProperties(SettingsBase holder, boolean readOnly,
                              boolean activated) {
        super(holder, readOnly, activated, allProperties);
    }
}
