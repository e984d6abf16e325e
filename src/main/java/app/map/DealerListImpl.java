/*
 * Implements DealerList2 over a PropertyStore keyed by DealerListProperties, with
 * ObservableBinding passing store changes to data binding callbacks. Instances come from the
 * Builder, which stages values in a PropertyValues snapshot and applies them in build after
 * defaults are filled. setHidden writes directly to the store afterwards.
 */
package app.map;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;
import java.util.Map;

public class DealerListImpl implements DealerList2{
    private final PropertyStore propertyStore = new PropertyStore();
    /**
     * propertyStore is declared above so that getChanges finds it initialized here.
     */
    private ObservableBinding binding = new ObservableBinding(this, getChanges());

    DealerListImpl() {
    }

    /**
     * Values put through the withX methods are only staged; nothing is visible on the instance
     * until build applies them.
     */
    public static class Builder {
        private final DealerListImpl instance;
        private final PropertyValues store;

        /**
         * The snapshot is taken once, so every withX call and build work on the same
         * PropertyValues.
         */
        Builder() {
            this.instance = new DealerListImpl();
            this.store = instance.getStore();
        }

        /**
         * Calling build again reapplies the same snapshot and returns the same instance.
         */
        public DealerListImpl build() {
            instance.initDefaults(store);
            store.apply();
            return instance;
        }

        /**
         * The list is stored as given.
         */
        public Builder withDealers(final List<DealerInfo> value) {
            store.put(DealerListProperties.dealers, value);
            return this;
        }

        public Builder withHidden(final Boolean value) {
            store.put(DealerListProperties.isHidden, value);
            return this;
        }
    }

    public static DealerListImpl.Builder builder() {
        return new DealerListImpl.Builder();
    }

    public synchronized PropertyValues getStore() {
        return propertyStore.newValues();
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binding.unsubscribe(callback);
    }

    @Override
    public final void reset() {
        propertyStore.reset();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(final PropertyKey<T> propertyKey) {
        return propertyStore.observe(propertyKey);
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
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof DealerListImpl)) {
            return false;
        }
        final DealerListImpl that = (DealerListImpl) other;
        return this.propertyStore.equals(that.propertyStore);
    }

    @Override
    public int hashCode() {
        return propertyStore.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> getChanges() {
        return propertyStore.getChanges();
    }

    // isHidden defaults to false when no value was set.
    public void initDefaults(final PropertyValues propertyValues) {
        if (null == propertyValues.getOrNull(DealerListProperties.isHidden)) {
            final Map attribute = MapBuilder.builder().put("value", false).build();
            propertyValues.put(DealerListProperties.isHidden, new BooleanAttributeReader().readValue(Boolean.class, attribute));
        }
    }

    @Override
    public List<DealerInfo> getDealers() {
        return getValue(DealerListProperties.dealers);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return propertyStore.get(key);
    }
    @Override
    public Boolean isHidden() {
        return getValue(DealerListProperties.isHidden);
    }

    public <T> void setValue(PropertyKey<T> key, T value) {
        propertyStore.set(key, value);
    }

    /**
     * Writes straight to the store and bypasses the builder snapshot.
     */
    public void setHidden(final Boolean value) {
        setValue(DealerListProperties.isHidden, value);
    }
}
