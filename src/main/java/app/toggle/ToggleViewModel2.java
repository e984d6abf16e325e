/*
 * Toggle view model whose on, enabled and hidden values live in a property store. Getters and
 * setters read and write that store, and Android data-binding callbacks go through a binding over
 * the store's change stream. Instances come from the builder, which writes values into the store's
 * model, fills any missing ones with defaults and commits. Equality and the hash code depend only
 * on the stored properties.
 */
package app.toggle;

import androidx.databinding.Observable;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import util.MapBuilder;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class ToggleViewModel2 implements Toggle {
    private final PropertyStore properties = new PropertyStore();
    /**
     * Must stay after the properties field, because createObservable reads it and field
     * initializers run in declaration order.
     */
    private ObservableBinding binding = new ObservableBinding(this, createObservable());

    ToggleViewModel2() {}

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.unsubscribe(callback);
    }

    /**
     * Builds a toggle by writing straight into its property model. Call build after the values are
     * set, because build is what applies the defaults and commits.
     */
    public static class ToggleBuilder {
        private final ToggleViewModel2 toggle = new ToggleViewModel2();
        /**
         * Initialized after the toggle field, since it reads that toggle's model.
         */
        private final PropertyValues store = toggle.getModel();

        ToggleBuilder() {}

        public ToggleViewModel2 build() {
            toggle.applyDefaults(store);
            store.commit();
            return toggle;
        }

        public ToggleBuilder withHidden(Boolean value) {
            store.put(ToggleProperties.hiddenProperty, value);
            return this;
        }

        public ToggleBuilder setIsOn(Boolean value) {
            store.put(ToggleProperties.onProperty, value);
            return this;
        }
    }

    public static ToggleBuilder builder() {
        return new ToggleBuilder();
    }

    @Override
    public final void dispose() {
        properties.dispose();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
        return properties.observe(property);
    }

    @Override
    public Boolean getIsOn() {
        return getValue(ToggleProperties.onProperty);
    }

    @Override
    public synchronized void cancel() {
        properties.cancel();
    }

    @Override
    public final void detach() {
        properties.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Two toggles are equal when their property stores are equal, which matches hashCode.
        if (!(o instanceof ToggleViewModel2)) return false;
        return properties.equals(((ToggleViewModel2) o).properties);
    }

    /**
     * Fills only the entries that are still null, so values set through the builder win. For
     * example, builder().setIsOn(true).build() leaves on true, enabled true and hidden false. Each
     * default is read through BooleanAttributeReader from a map under the key "value".
     */
    public void applyDefaults(PropertyValues store) {
        if (store.get(ToggleProperties.onProperty) == null) {
            Map value = MapBuilder.create()
                    .put("value", Boolean.FALSE)
                    .build();
            store.put(ToggleProperties.onProperty,
                    new BooleanAttributeReader().readValue(Boolean.class, value));
        }

        if (store.get(ToggleProperties.enabledProperty) == null) {
            Map value = MapBuilder.create()
                    .put("value", Boolean.TRUE)
                    .build();
            store.put(ToggleProperties.enabledProperty,
                    new BooleanAttributeReader().readValue(Boolean.class, value));
        }

        if (store.get(ToggleProperties.hiddenProperty) == null) {
            Map value = MapBuilder.create()
                    .put("value", Boolean.FALSE)
                    .build();
            store.put(ToggleProperties.hiddenProperty,
                    new BooleanAttributeReader().readValue(Boolean.class, value));
        }
    }

    @Override
    public int hashCode() {
        return properties.hashCode();
    }

    @Override
    public Boolean isEnabled() {
        return getValue(ToggleProperties.enabledProperty);
    }

    @Override
    public Boolean isHidden() {
        return getValue(ToggleProperties.hiddenProperty);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return properties.getValue(key);
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return properties.createObservable();
    }

    @Override
    public void setIsOn(Boolean value) {
        setValue(ToggleProperties.onProperty, value);
    }

    public <T> void setValue(PropertyKey<T> key, T value) {
        properties.setValue(key, value);
    }

    /**
     * Gives the mutable value set that the builder fills and build commits.
     */
    public synchronized PropertyValues getModel() {
        return properties.getModel();
    }
}
