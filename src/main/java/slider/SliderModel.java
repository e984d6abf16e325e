/*
 * A slider view model whose five properties (value, minimum, maximum, enabled, hidden) live in a
 * PropertyStore delegate. Getters, setters, observation, disposal, equality and hashing all
 * forward to that store. Instances come from SliderModelBuilder: the builder writes into the
 * store's PropertyValues, and build() fills every property still null through initDefaults and
 * then seals the values. Data-binding callbacks are bridged through ObservableBinding, which gets
 * the store's change observable when the field is initialized.
 */
package slider;

import static slider.SliderProperties.IS_ENABLED;
import static slider.SliderProperties.IS_HIDDEN;
import static slider.SliderProperties.MAXIMUM_VALUE;
import static slider.SliderProperties.MINIMUM_VALUE;
import static slider.SliderProperties.VALUE;

import androidx.databinding.Observable;

import app.attribute.BooleanAttributeReader;
import app.attribute.IntegerAttributeReader;
import app.binding.ObservableBinding;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import util.MapBuilder;

import java.util.Map;

public class SliderModel implements ValueRange {
    /**
     * Declared before bindingSupport because field initializers run in textual order; this one
     * must already be assigned when getObservable() runs in the next initializer.
     */
    private final PropertyStore delegate = new PropertyStore();

    private ObservableBinding bindingSupport = new ObservableBinding(this, getObservable());

    /**
     * Package-private, so code outside the package obtains instances through builder().
     */
    SliderModel() {
    }

    public static SliderModelBuilder builder() {
        return new SliderModelBuilder();
    }

    @Override
    public Integer getMinimumValue() {
        return get(MINIMUM_VALUE);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
        bindingSupport.subscribe(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
        bindingSupport.unsubscribe(listener);
    }

    @Override
    public Integer getMaximumValue() {
        return get(MAXIMUM_VALUE);
    }

    @Override
    public final void dispose() {
        delegate.dispose();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return delegate.observe(key);
    }

    @Override
    public synchronized void cancel() {
        delegate.cancel();
    }

    @Override
    public final void detach() {
        delegate.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SliderModel)) return false;

        SliderModel that = (SliderModel)o;
        // Equality depends only on the stores, which matches hashCode below, since that also
        // delegates to the store.
        return delegate.equals(that.delegate);
    }

    @Override
    public Integer getValue() {
        return get(VALUE);
    }

    /**
     * DO NOT USE THIS METHOD. Use SliderModelBuilder.build() to construct this object.
     */
    public void initDefaults(PropertyValues storage) {
        // Only null entries are filled, so values set through the builder are kept. The defaults
        // are value 0, minimum 0, maximum 100, enabled true and hidden false, each read through an
        // attribute reader from a map under the key "value".
        if (storage.get(VALUE) == null) {
            Map<String, Object> _data_s = MapBuilder.<String, Object>create()
                                .put("value", Integer.valueOf(0))
                                .build();
            storage.set(VALUE, new IntegerAttributeReader().readValue(Integer.class, _data_s));
        }

        if (storage.get(MINIMUM_VALUE) == null) {
            Map<String, Object> _data_s = MapBuilder.<String, Object>create()
                                .put("value", Integer.valueOf(0))
                                .build();
            storage.set(MINIMUM_VALUE, new IntegerAttributeReader().readValue(Integer.class, _data_s));
        }

        if (storage.get(MAXIMUM_VALUE) == null) {
            Map<String, Object> _data_s = MapBuilder.<String, Object>create()
                                .put("value", Integer.valueOf(100))
                                .build();
            storage.set(MAXIMUM_VALUE, new IntegerAttributeReader().readValue(Integer.class, _data_s));
        }

        if (storage.get(IS_ENABLED) == null) {
            Map<String, Object> _data_s = MapBuilder.<String, Object>create()
                                .put("value", true)
                                .build();
            storage.set(IS_ENABLED, new BooleanAttributeReader().readValue(Boolean.class, _data_s));
        }

        if (storage.get(IS_HIDDEN) == null) {
            Map<String, Object> _data_s = MapBuilder.<String, Object>create()
                                .put("value", false)
                                .build();
            storage.set(IS_HIDDEN, new BooleanAttributeReader().readValue(Boolean.class, _data_s));
        }
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public Boolean isEnabled() {
        return get(IS_ENABLED);
    }

    @Override
    public Boolean isHidden() {
        return get(IS_HIDDEN);
    }

    public <T> T get(PropertyKey<T> key) {
        return delegate.get(key);
    }

    public SCRATCHObservable<ChangeEvent> getObservable() {
        return delegate.getObservable();
    }

    @Override
    public void setValue(Integer value) {
        set(VALUE, value);
    }

    public <T> void set(PropertyKey<T> key, T value) {
        delegate.set(key, value);
    }

    /**
     * This should only be used when initializing the builder.
     */

    public synchronized PropertyValues getStorage() {
        return delegate.getStorage();
    }

    public static class SliderModelBuilder {
        private final SliderModel model;
        private final PropertyValues values;

        SliderModelBuilder() {
            model = new SliderModel();
            values = model.getStorage();
        }

        public SliderModel build() {
            // Defaults are applied before seal(), so the sealed values hold all five properties
            // whether or not the builder set them.
            model.initDefaults(values);
            values.seal();
            return model;
        }

        /**
         * Passing null leaves this property to be filled with its default when build() runs.
         */
        public SliderModelBuilder setMaximumValue(Integer maximumValue) {
            values.set(MAXIMUM_VALUE, maximumValue);
            return this;
        }

        public SliderModelBuilder setMinimumValue(Integer minimumValue) {
            values.set(MINIMUM_VALUE, minimumValue);
            return this;
        }

        public SliderModelBuilder setValue(Integer value) {
            values.set(VALUE, value);
            return this;
        }
    }
}
