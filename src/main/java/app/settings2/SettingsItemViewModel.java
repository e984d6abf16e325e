/*
 * Keeps a settings row's values in a PropertyStore and serves the SettingsItem getters, each by
 * reading its SettingsItemProperties key. Values are usually set through the nested builder, which
 * stages them in the store's PropertyValues, fills in the hidden default and commits. Unlike the
 * other view models, this one can also change its tap action afterwards through setTap and
 * setValue. Store changes feed an ObservableBinding for data-binding callbacks. Equality, hashing
 * and the lifecycle calls defer to the store.
 */
package app.settings2;

import app.action.TapAction;
import androidx.databinding.Observable;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.icon.IconModel;
import app.property.ChangeEvent;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;

import java.util.Map;

public class SettingsItemViewModel implements SettingsItem {
    /**
     * Backs the getters, the setters, the change stream, equality and the lifecycle calls.
     */
    private final PropertyStore model = new PropertyStore();
    /**
     * Must be declared after `model`: field initializers run in order, and getChanges reads
     * `model`.
     */
    private ObservableBinding binder = new ObservableBinding(this, getChanges());

    /**
     * Package-private, so callers outside the package build instances through builder().
     */
    SettingsItemViewModel() {
    }

    public static SettingsItemBuilder builder() {
        return new SettingsItemBuilder();
    }

    /**
     * Locks on this instance, as cancel does; the builder takes its staging values from here.
     */
    public synchronized PropertyValues getState() {
        return model.getValues();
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
    public final void release() {
        model.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return model.observe(key);
    }

    @Override
    public synchronized void cancel() {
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
        } else if (!(o instanceof SettingsItemViewModel)) {
            return false;
        } else {
            SettingsItemViewModel other = (SettingsItemViewModel) o;
            // Equal when the stores are equal. hashCode uses the same store, so equal objects give
            // equal hashes.
            return this.model.equals(other.model);
        }
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }

    public <T> T getValue(PropertyKey<T> key) {
        return model.getValue(key);
    }

    public SCRATCHObservable<ChangeEvent> getChanges() {
        return model.getChanges();
    }

    /**
     * Writes to the store directly after construction. The builder setters differ: they stage
     * values in PropertyValues until build commits them.
     */
    public <T> void setValue(PropertyKey<T> key, T value) {
        model.setValue(key, value);
    }

    @Override
    public TapAction getTap() {
        return getValue(SettingsItemProperties.tap);
    }

    public void setTap(TapAction tap) {
        // Lets the tap action be replaced after build, in the same store that getTap reads.
        this.setValue(SettingsItemProperties.tap, tap);
    }

    // Sets the hidden flag to false when the builder did not set it.
    public void initDefaults(PropertyValues values) {
        Property2 hiddenKey = SettingsItemProperties.hidden;
        // Only a missing value is filled, so an explicit setHidden value, true or false, is kept.
        if (values.get(hiddenKey) == null) {
            // The false default is produced by BooleanAttributeReader from a one-entry map under
            // the key "value", not assigned as a literal.
            Map state = MapBuilder.create().put("value", false).build();
            values.set(hiddenKey, (new BooleanAttributeReader()).readValue(Boolean.class, state));
        }

    }

    @Override
    public Boolean isHidden() {
        return getValue(SettingsItemProperties.hidden);
    }

    @Override
    public IconModel getNext() {
        return getValue(SettingsItemProperties.next);
    }

    @Override
    public IconModel getIcon() {
        return getValue(SettingsItemProperties.icon);
    }

    @Override
    public TextItem getSubtitle() {
        return getValue(SettingsItemProperties.subtitle);
    }

    @Override
    public TextItem getTitle() {
        return getValue(SettingsItemProperties.title);
    }

    public static class SettingsItemBuilder {
        private final SettingsItemViewModel item = new SettingsItemViewModel();
        private final PropertyValues values;

        SettingsItemBuilder() {
            // Staging values belong to the item being built, so every setter below writes into the
            // object that build returns.
            this.values = this.item.getState();
        }

        public SettingsItemViewModel build() {
            // initDefaults runs first so that the hidden default is committed along with the
            // builder's values.
            this.item.initDefaults(this.values);
            this.values.commit();
            return this.item;
        }

        public SettingsItemBuilder setIcon(IconModel icon) {
            this.values.set(SettingsItemProperties.icon, icon);
            return this;
        }

        public SettingsItemBuilder setHidden(Boolean hidden) {
            // This is the only builder shown that accepts a hidden value. Whatever is given here
            // takes precedence over the default at build time.
            this.values.set(SettingsItemProperties.hidden, hidden);
            return this;
        }

        public SettingsItemBuilder setNext(IconModel next) {
            this.values.set(SettingsItemProperties.next, next);
            return this;
        }

        public SettingsItemBuilder setSubtitle(TextItem subtitle) {
            this.values.set(SettingsItemProperties.subtitle, subtitle);
            return this;
        }

        public SettingsItemBuilder setTap(TapAction tap) {
            this.values.set(SettingsItemProperties.tap, tap);
            return this;
        }

        public SettingsItemBuilder setTitle(TextItem title) {
            this.values.set(SettingsItemProperties.title, title);
            return this;
        }
    }
}
