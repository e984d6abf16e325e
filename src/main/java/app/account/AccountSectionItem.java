/*
 * Holds one account settings section, a header and three SettingsItem rows, as keyed values in a
 * PropertyStore. It serves them through getters, data-binding callbacks and per-key observables.
 * Values can be written two ways: the public setters write single rows straight to the store, and
 * builder() returns a Builder over a bag from this same item whose apply() commits header and rows
 * together. Unlike the accessory items, nothing here sets a default for the hidden flag.
 * getEventStream exposes the store's CancellableGroup so that subclasses can tie subscriptions to
 * this item.
 */
package app.account;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.settings2.SettingsItem;
import app.text2.TextItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public class AccountSectionItem implements AccountSection {
    /**
     * Must be declared before propertyBinding, whose initializer calls observeChanges() and reads
     * this field.
     */
    private final PropertyStore propertyStore = new PropertyStore();
    private ObservableBinding propertyBinding = new ObservableBinding(this, observeChanges());

    @SuppressWarnings("WeakerAccess")
    AccountSectionItem() {
    }

    /**
     * Returns propertyStore.events(); AccountSectionPresenter passes it as the parent of its
     * auth-state subscription.
     */
    public CancellableGroup getEventStream() {
        return propertyStore.events();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        propertyBinding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        propertyBinding.unsubscribe(callback);
    }

    /**
     * Writes one value straight to the store; each row setter below goes through here.
     */
    @SuppressWarnings("unchecked")
    public <T> void setProperty(PropertyKey<T> key, T value) {
        propertyStore.set(key, value);
    }

    /**
     * Returns the bag from propertyStore.create(); builder() wraps it so several values can be
     * committed by a single apply().
     */
    public synchronized PropertyValues getPropertyBag() {
        return propertyStore.create();
    }

    @Override
    public SettingsItem getConnectionItem() {
        return getProperty(AccountSectionProperties.CONNECTION_ITEM);
    }

    @Override
    public final void clearListeners() {
        propertyStore.clear();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return propertyStore.observe(key);
    }

    @Override
    public SettingsItem getDeleteAccountItem() {
        return getProperty(AccountSectionProperties.DELETE_ACCOUNT_ITEM);
    }

    @Override
    public SettingsItem getUserAccountItem() {
        return getProperty(AccountSectionProperties.USER_ACCOUNT_ITEM);
    }

    @Override
    public synchronized void cancel() {
        propertyStore.cancel();
    }

    @Override
    public final void detach() {
        propertyStore.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof AccountSectionItem))
            return false;

        AccountSectionItem that = (AccountSectionItem) o;
        return this.propertyStore.equals(that.propertyStore);
    }

    @Override
    public TextItem getHeader() {
        return getProperty(AccountSectionProperties.HEADER);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return propertyStore.get(key);
    }

    @Override
    public int hashCode() {
        return this.propertyStore.hashCode();
    }

    /**
     * No code here writes the hidden flag, so its value comes from whatever the store holds for an
     * unset key unless a caller set it.
     */
    @Override
    public Boolean isHidden() {
        return getProperty(AccountSectionProperties.IS_HIDDEN);
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return propertyStore.changes();
    }

    public void setConnectionItem(SettingsItem connectionItem) {
        setProperty(AccountSectionProperties.CONNECTION_ITEM, connectionItem);
    }

    /**
     * Instance method, unlike the accessory builders: it edits this existing item rather than
     * making a new one, and nothing takes effect until Builder.apply() is called.
     */
    public Builder builder() {
        return new Builder(getPropertyBag());
    }

    public void setDeleteAccountItem(SettingsItem deleteAccountItem) {
        setProperty(AccountSectionProperties.DELETE_ACCOUNT_ITEM, deleteAccountItem);
    }

    public void setUserAccountItem(SettingsItem userAccountItem) {
        setProperty(AccountSectionProperties.USER_ACCOUNT_ITEM, userAccountItem);
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static class Builder {
        @SuppressWarnings("WeakerAccess")
        private final PropertyValues propertyBag;

        @SuppressWarnings("WeakerAccess")
        Builder(PropertyValues propertyBag) {
            this.propertyBag = propertyBag;
        }

        /**
         * Commits every value set through this builder to the item's store.
         */
        public void apply() {
            propertyBag.apply();
        }

        public Builder setConnectionItem(SettingsItem connectionItem) {
            propertyBag.set(AccountSectionProperties.CONNECTION_ITEM, connectionItem);
            return this;
        }

        public Builder setDeleteAccountItem(SettingsItem deleteAccountItem) {
            propertyBag.set(AccountSectionProperties.DELETE_ACCOUNT_ITEM, deleteAccountItem);
            return this;
        }

        public Builder setHeader(TextItem header) {
            propertyBag.set(AccountSectionProperties.HEADER, header);
            return this;
        }

        public Builder setUserAccountItem(SettingsItem userAccountItem) {
            propertyBag.set(AccountSectionProperties.USER_ACCOUNT_ITEM, userAccountItem);
            return this;
        }

    }
}
