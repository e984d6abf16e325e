/*
 * Holds the heating areas section's four AreaItem rows and its hidden flag in a PropertyStore and
 * reads them through typed getters. Values are set only through the nested builder. It fills one
 * PropertyValues batch from the new view's store, adds the hidden default if it is unset, and
 * commits the batch with apply. The binder wraps the store's change stream so data-binding
 * callbacks can be registered. Equality, hashing and lifecycle calls are delegated to the store.
 */
package app.heating.area;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.attribute.BooleanAttributeReader;
import util.MapBuilder;
import app.property.ChangeEvent;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class HeatingAreasViewModel implements HeatingAreas {
    private final PropertyStore store = new PropertyStore();
    /**
     * Must follow store: field initializers run in order and getChanges reads store, which would
     * still be null if the lines were swapped.
     */
    private ObservableBinding binder = new ObservableBinding(this, getChanges());

    /**
     * Package-private, so outside code builds instances through builder().
     */
    HeatingAreasViewModel() {
    }

    public static HeatingAreasViewModelBuilder builder() {
        return new HeatingAreasViewModelBuilder();
    }

    @Override
    public AreaItem getHeatedAreaInfo() {
        return getProperty(HeatingAreasProperties.heatedAreaInfo);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
        binder.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
        binder.removeOnPropertyChangedCallback(listener);
    }

    @Override
    public AreaItem getThermostatCableLength() {
        return getProperty(HeatingAreasProperties.thermostatCableLength);
    }

    @Override
    public final void dispose() {
        store.dispose();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observe(key);
    }

    @Override
    public AreaItem getTiledAreaInfo() {
        return getProperty(HeatingAreasProperties.tiledAreaInfo);
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public final void detach() {
        store.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeatingAreasViewModel)) {
            return false;
        }
        HeatingAreasViewModel that = (HeatingAreasViewModel) o;
        // Two view models are equal when their stores are equal, matching hashCode.
        return this.store.equals(that.store);
    }

    // Fills in the default hidden flag when it was not set explicitly.
    public void applyDefaults(PropertyValues values) {
        Property2<Boolean> key = HeatingAreasProperties.isHidden;
        // The builder has no setter for isHidden, so this branch always runs on a fresh batch. The
        // "value" attribute false is converted by BooleanAttributeReader, and the section starts
        // visible.
        if (values.get(key) == null) {
            Map attributes = MapBuilder.builder().put("value", false).build();
            Boolean value = new BooleanAttributeReader().readValue(Boolean.class, attributes);
            values.put(key, value);
        }
    }

    @Override
    public Boolean isHidden() {
        return getProperty(HeatingAreasProperties.isHidden);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return store.get(key);
    }

    @Override
    public AreaItem getShowerHeatedAreaInfo() {
        return getProperty(HeatingAreasProperties.showerHeatedAreaInfo);
    }

    public SCRATCHObservable<ChangeEvent> getChanges() {
        return store.getChanges();
    }

    /**
     * Each call returns a new batch whose values reach the store only on apply. Locks on this view
     * model, as cancel does.
     */
    public synchronized PropertyValues createBuilder() {
        return store.newValues();
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    /**
     * Each with-method adds one area row to the batch of the view created with this builder, and
     * build commits them all at once.
     */
    public static class HeatingAreasViewModelBuilder {
        private final PropertyValues builder;
        /**
         * Created up front so the batch comes from its store. build returns this same instance
         * each time.
         */
        private final HeatingAreasViewModel view = new HeatingAreasViewModel();

        HeatingAreasViewModelBuilder() {
            builder = view.createBuilder();
        }

        public HeatingAreasViewModel build() {
            // The default must be added before apply so it is committed in the same batch as the
            // area rows.
            view.applyDefaults(builder);
            builder.apply();
            return view;
        }

        public HeatingAreasViewModelBuilder withHeatedAreaInfo(AreaItem value) {
            builder.put(HeatingAreasProperties.heatedAreaInfo, value);
            return this;
        }

        public HeatingAreasViewModelBuilder withShowerHeatedAreaInfo(AreaItem value) {
            builder.put(HeatingAreasProperties.showerHeatedAreaInfo, value);
            return this;
        }

        public HeatingAreasViewModelBuilder withThermostatCableLength(AreaItem value) {
            builder.put(HeatingAreasProperties.thermostatCableLength, value);
            return this;
        }

        public HeatingAreasViewModelBuilder withTiledAreaInfo(AreaItem value) {
            builder.put(HeatingAreasProperties.tiledAreaInfo, value);
            return this;
        }
    }
}
