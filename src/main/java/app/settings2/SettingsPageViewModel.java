/*
 * Stores a settings page's values in a PropertyStore and answers each SettingsPage getter by
 * reading one SettingsPageProperties key. Child models, such as the region row and the
 * notification switch, are stored as whole values. Their getters return the objects the builder
 * was given. The nested builder stages values in the store's PropertyValues, adds the hidden
 * default and commits. Store changes feed an ObservableBinding for data-binding callbacks, and
 * equality and lifecycle calls go to the store.
 */
package app.settings2;

import androidx.databinding.Observable;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.text2.TextItem;
import app.ui3.DualButtonTitleView;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.property.ChangeEvent;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;

import java.util.Map;

public class SettingsPageViewModel implements SettingsPage {
    /**
     * The one store behind the getters, the change stream, equality and the lifecycle calls.
     */
    private final PropertyStore model = new PropertyStore();
    /**
     * Has to follow `model`: initializers run in declaration order, and getChanges would otherwise
     * read a null store.
     */
    private ObservableBinding binder = new ObservableBinding(this, getChanges());

    /**
     * Package-private, so outside code gets pages only through builder().
     */
    SettingsPageViewModel() {
    }

    public static SettingsPageBuilder builder() {
        return new SettingsPageBuilder();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback observer) {
        binder.addOnPropertyChangedCallback(observer);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback observer) {
        binder.removeOnPropertyChangedCallback(observer);
    }

    @Override
    public DualButtonTitleView getUnitToggleItem() {
        return getValue(SettingsPageProperties.unitToggleItem);
    }

    @Override
    public final void release() {
        model.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return model.observe(key);
    }

    @Override
    public RegionItem getRegionItem() {
        return getValue(SettingsPageProperties.regionItem);
    }

    @Override
    public synchronized void cancel() {
        // cancel and getState synchronize on this instance; the other calls into the store do not.
        model.cancel();
    }

    @Override
    public final void detach() {
        model.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SettingsPageViewModel)) {
            return false;
        } else {
            SettingsPageViewModel other = (SettingsPageViewModel) o;
            // Pages compare by their stores, and hashCode hashes the same store, so equal pages
            // hash alike.
            return this.model.equals(other.model);
        }
    }

    @Override
    public TextItem getHeader() {
        return getValue(SettingsPageProperties.header);
    }

    // Sets the hidden flag to false when the builder did not set it.
    public void initDefaults(PropertyValues values) {
        Property2 hiddenKey = SettingsPageProperties.hidden;
        // Only a null reading is replaced; a hidden value already present is kept as is.
        if (values.get(hiddenKey) == null) {
            // The default false comes out of BooleanAttributeReader, read from a one-entry map
            // under "value".
            Map state = MapBuilder.create().put("value", false).build();
            values.set(hiddenKey, (new BooleanAttributeReader()).readValue(Boolean.class, state));
        }

    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(SettingsPageProperties.hidden);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return model.getValue(key);
    }

    @Override
    public SettingsItem2 getNotificationSwitch() {
        return getValue(SettingsPageProperties.notificationSwitch);
    }

    public SCRATCHObservable<ChangeEvent> getChanges() {
        return model.getChanges();
    }

    public synchronized PropertyValues getState() {
        return model.getValues();
    }

    public static class SettingsPageBuilder {
        private final SettingsPageViewModel item = new SettingsPageViewModel();
        private final PropertyValues values;

        SettingsPageBuilder() {
            // The builder stages into the new page's own values, so build returns the very object
            // that was filled in.
            this.values = this.item.getState();
        }

        public SettingsPageViewModel build() {
            // The hidden default is set before commit so that it is committed with the rest of the
            // values.
            this.item.initDefaults(this.values);
            this.values.commit();
            return this.item;
        }

        public SettingsPageBuilder setHeader(TextItem header) {
            this.values.set(SettingsPageProperties.header, header);
            return this;
        }

        public SettingsPageBuilder setNotificationSwitch(SettingsItem2 notificationSwitch) {
            // Stores the child model object itself; getNotificationSwitch later returns that same
            // reference.
            this.values.set(SettingsPageProperties.notificationSwitch, notificationSwitch);
            return this;
        }

        public SettingsPageBuilder setRegionItem(RegionItem regionItem) {
            this.values.set(SettingsPageProperties.regionItem, regionItem);
            return this;
        }

        public SettingsPageBuilder setUnitToggleItem(DualButtonTitleView unitToggleItem) {
            this.values.set(SettingsPageProperties.unitToggleItem, unitToggleItem);
            return this;
        }
    }
}
