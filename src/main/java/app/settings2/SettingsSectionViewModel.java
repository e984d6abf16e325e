/*
 * Keeps a settings section's header, link rows and hidden flag in a PropertyStore, and serves each
 * SettingsSection getter by reading its SettingsSectionProperties key. The nested builder stages
 * values in the store's PropertyValues, fills in the hidden default and commits. The store's
 * change stream drives an ObservableBinding for data-binding callbacks, and equality, hashing and
 * the lifecycle calls are all delegated to the store.
 */
package app.settings2;

import androidx.databinding.Observable;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.property.ChangeEvent;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;

import java.util.List;
import java.util.Map;

public class SettingsSectionViewModel implements SettingsSection {
    /**
     * Backs every getter, the change stream, equality and the lifecycle calls.
     */
    private final PropertyStore model = new PropertyStore();
    /**
     * Must come after `model`: initializers run in declaration order, and getChanges reads
     * `model`.
     */
    private ObservableBinding binder = new ObservableBinding(this, getChanges());

    /**
     * Package-private, so instances outside the package come only from builder().
     */
    SettingsSectionViewModel() {
    }

    public static SettingsSectionBuilder builder() {
        return new SettingsSectionBuilder();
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
        // Only cancel and getState lock on this instance.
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
        } else if (!(o instanceof SettingsSectionViewModel)) {
            return false;
        } else {
            SettingsSectionViewModel other = (SettingsSectionViewModel) o;
            // Sections are equal when their stores are equal, which hashCode mirrors by hashing
            // the same store.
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

    // Sets the hidden flag to false when the builder did not set it.
    public void initDefaults(PropertyValues values) {
        Property2 hiddenKey = SettingsSectionProperties.hidden;
        // A hidden value already present is left unchanged; only a null reading gets the default.
        if (values.get(hiddenKey) == null) {
            // The false default is produced by BooleanAttributeReader from a one-entry map keyed
            // "value".
            Map state = MapBuilder.create().put("value", false).build();
            values.set(hiddenKey, (new BooleanAttributeReader()).readValue(Boolean.class, state));
        }

    }

    @Override
    public TextItem getHeader() {
        return getValue(SettingsSectionProperties.header);
    }

    @Override
    public List<SettingsItem> getLinks() {
        // Returns the list object handed to setLinks, read back through the key whose class is the
        // raw List.
        return getValue(SettingsSectionProperties.links);
    }

    @Override
    public Boolean isHidden() {
        return getValue(SettingsSectionProperties.hidden);
    }

    public synchronized PropertyValues getState() {
        return model.getValues();
    }

    public static class SettingsSectionBuilder {
        private final SettingsSectionViewModel item = new SettingsSectionViewModel();
        private final PropertyValues values;

        SettingsSectionBuilder() {
            // The builder writes into the new section's own values, so build returns the object it
            // filled.
            this.values = this.item.getState();
        }

        public SettingsSectionViewModel build() {
            // initDefaults comes before commit so that the hidden default is committed with the
            // builder's values.
            this.item.initDefaults(this.values);
            this.values.commit();
            return this.item;
        }

        public SettingsSectionBuilder setHeader(TextItem header) {
            this.values.set(SettingsSectionProperties.header, header);
            return this;
        }

        public SettingsSectionBuilder setLinks(List<SettingsItem> links) {
            this.values.set(SettingsSectionProperties.links, links);
            return this;
        }
    }
}
