/*
 * Declares the five keyed properties of an account settings section: header, three SettingsItem
 * rows and the hidden flag. Each is a Property2 with a property name, getter name, setter name and
 * value class. The keys are passed in a fixed unmodifiable list to ValidatedField for an
 * AccountSectionItem.
 */
package app.account;

import app.property.Property2;
import app.settings2.SettingsItem;
import app.text2.TextItem;
import app.binding.ValidatedField;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AccountSectionProperties extends ValidatedField<AccountSectionItem> {
    public static final Property2<TextItem> HEADER = new Property2<>("header", "getHeader", "setHeader", TextItem.class);
    public static final Property2<SettingsItem> USER_ACCOUNT_ITEM = new Property2<>("userAccountItem", "getUserAccountItem", "setUserAccountItem", SettingsItem.class);
    public static final Property2<SettingsItem> CONNECTION_ITEM = new Property2<>("connectionItem", "getConnectionItem", "setConnectionItem", SettingsItem.class);
    public static final Property2<SettingsItem> DELETE_ACCOUNT_ITEM = new Property2<>("deleteAccountItem", "getDeleteAccountItem", "setDeleteAccountItem", SettingsItem.class);
    /**
     * Its setter name setIsHidden has no matching method on AccountSectionItem, and
     * AccountSectionItem writes no default for this key.
     */
    public static final Property2<Boolean> IS_HIDDEN = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    @SuppressWarnings("unchecked")
    public static final List<? extends Property2> PROPERTIES = Collections.unmodifiableList(Arrays.asList(HEADER, USER_ACCOUNT_ITEM, CONNECTION_ITEM, DELETE_ACCOUNT_ITEM, IS_HIDDEN));

    public AccountSectionProperties(AccountSectionItem instance, boolean weak, boolean useObservable) {
        super(instance, weak, useObservable, PROPERTIES);
    }
}
