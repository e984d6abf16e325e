/*
 * Holds an integer value with a maximum and a tap action in a PropertyStore whose keys come from
 * PagerProperties. The value is stored under currentPage, the maximum under numberOfPages and the
 * action under pageChanged. The Builder fills the store's values, applyDefaults fills the gaps,
 * and the values are then sealed. The public setters replace values later and reach data-binding
 * observers through the binder.
 */
package app.form;

import androidx.databinding.Observable;

import app.attribute.IntegerAttributeReader;
import app.attribute.BooleanAttributeReader;
import app.action.TapAction;
import app.binding.ObservableBinding;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.property.Property2;
import app.property.ChangeEvent;
import util.MapBuilder;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class RangeFieldModel implements RangeFieldContract {

    /**
     * Declared before binder because binder's initializer calls changes(), which reads this store.
     */
    private final PropertyStore store = new PropertyStore();
    private ObservableBinding binder = new ObservableBinding(this, changes());

    RangeFieldModel() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback observer) {
        binder.subscribe(observer);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback observer) {
        binder.unsubscribe(observer);
    }

    public synchronized PropertyValues createProperties() {
        return store.createValues();
    }

    @Override
    public final void attach() {
        store.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
        return store.observe(property);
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
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RangeFieldModel)) {
            return false;
        }
        // Equal when the stores are equal, in line with hashCode.
        return store.equals(((RangeFieldModel) obj).store);
    }

    /**
     * Each of the three properties is set only if it is still null, through an attribute reader
     * applied to a one-entry "value" map. Building with only withMax(5) gives value 0, enabled
     * true, hidden false and max 5, with the action left unset. The Builder has no enabled setter,
     * so every built model starts enabled.
     */
    public void applyDefaults(PropertyValues defaults) {
        Property2<Integer> propertyValue = PagerProperties.currentPageProperty;
        if (defaults.getValue(propertyValue) == null) {
            Map<String, Object> attributes = MapBuilder.<String, Object>create().put("value", 0).build();
            defaults.set(propertyValue, new IntegerAttributeReader().readValue(Integer.class, attributes));
        }
        Property2<Boolean> propertyIsEnabled = PagerProperties.isEnabledProperty;
        if (defaults.getValue(propertyIsEnabled) == null) {
            Map<String, Object> attributes = MapBuilder.<String, Object>create().put("value", Boolean.TRUE).build();
            defaults.set(propertyIsEnabled, new BooleanAttributeReader().readValue(Boolean.class, attributes));
        }
        Property2<Boolean> propertyIsHidden = PagerProperties.isHiddenProperty;
        if (defaults.getValue(propertyIsHidden) == null) {
            Map<String, Object> attributes = MapBuilder.<String, Object>create().put("value", Boolean.FALSE).build();
            defaults.set(propertyIsHidden, new BooleanAttributeReader().readValue(Boolean.class, attributes));
        }
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Integer getMax() {
        // The maximum is stored under the numberOfPages key, so setMax and withMax write the same
        // entry that this reads.
        return get(PagerProperties.numberOfPagesProperty);
    }

    @Override
    public Boolean isEnabled() {
        return get(PagerProperties.isEnabledProperty);
    }

    @Override
    public Boolean isHidden() {
        return get(PagerProperties.isHiddenProperty);
    }

    public <T> T get(PropertyKey<T> property) {
        return store.get(property);
    }

    /**
     * Reads the currentPage key, which holds 0 after build when no value was given.
     */
    @Override
    public Integer getValue() {
        return get(PagerProperties.currentPageProperty);
    }

    @Override
    public TapAction getAction() {
        return get(PagerProperties.pageChangedProperty);
    }

    public SCRATCHObservable<ChangeEvent> changes() {
        return store.changes();
    }

    /**
     * Writes through the store after build; this is the path for setHidden, setValue and setMax,
     * and the change reaches bound views through the binder.
     */
    public <T> void set(PropertyKey<T> property, T value) {
        store.set(property, value);
    }

    public void setHidden(Boolean isHidden) {
        set(PagerProperties.isHiddenProperty, isHidden);
    }

    @Override
    public void setValue(Integer value) {
        set(PagerProperties.currentPageProperty, value);
    }

    public void setMax(Integer max) {
        set(PagerProperties.numberOfPagesProperty, max);
    }

    /**
     * Creates the model as soon as the builder itself is created; each with* call writes into that
     * instance's PropertyValues.
     */
    public static class Builder {

        private final RangeFieldModel instance = new RangeFieldModel();
        private final PropertyValues properties = this.instance.createProperties();

        Builder() {
        }

        /**
         * Defaults fill unset values before seal; repeated calls return the same instance.
         */
        public RangeFieldModel build() {
            this.instance.applyDefaults(this.properties);
            this.properties.seal();
            return this.instance;
        }

        public Builder withValue(Integer value) {
            this.properties.set(PagerProperties.currentPageProperty, value);
            return this;
        }

        public Builder withHidden(Boolean isHidden) {
            this.properties.set(PagerProperties.isHiddenProperty, isHidden);
            return this;
        }

        public Builder withMax(Integer max) {
            this.properties.set(PagerProperties.numberOfPagesProperty, max);
            return this;
        }

        /**
         * Stored under pageChanged and read back by getAction; it has no default, so it stays
         * unset unless given here.
         */
        public Builder withAction(TapAction action) {
            this.properties.set(PagerProperties.pageChangedProperty, action);
            return this;
        }
    }
}
