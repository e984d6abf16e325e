/*
 * Stores every DealerInfo property in a PropertyStore keyed by DealerInfoProperties and exposes
 * the store's changes to data binding through ObservableBinding. Values can be set one at a time
 * through the setters, which write straight to the store. They can also be staged in a
 * PropertyValues snapshot from getStore, which build completes with defaults and then applies.
 * Subclasses only need to supply the Pager methods.
 */
package app.map;

import app.action.TapAction;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.icon.IconModel;
import app.text2.TextItem;
import util.MapBuilder;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public abstract class DealerInfoBase implements DealerInfo {
    private final PropertyStore propertyStore = new PropertyStore();
    /**
     * Relies on propertyStore being initialized first, since getChanges reads it during this
     * initializer.
     */
    private ObservableBinding binding = new ObservableBinding(this, getChanges());

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    DealerInfoBase() {
    }

    public void setDealerTypeLabel(TextItem dealerTypeLabel) {
        set(DealerInfoProperties.dealerTypeLabel, dealerTypeLabel);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binding.unsubscribe(callback);
    }

    public void setDistanceLabel(TextItem distanceLabel) {
        set(DealerInfoProperties.distanceLabel, distanceLabel);
    }

    public void setIsHidden(Boolean isHidden) {
        set(DealerInfoProperties.isHidden, isHidden);
    }

    public void setLocationLabel(TextItem locationLabel) {
        set(DealerInfoProperties.locationLabel, locationLabel);
    }

    public void setNameLabel(TextItem nameLabel) {
        set(DealerInfoProperties.nameLabel, nameLabel);
    }

    public void setTap(TapAction tap) {
        set(DealerInfoProperties.tap, tap);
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
    public TextItem getDealerTypeLabel() {
        return getValue(DealerInfoProperties.dealerTypeLabel);
    }

    /**
     * Writes immediately to the store, unlike build, which applies a staged batch.
     */
    public <T> void set(PropertyKey<T> key, T value) {
        propertyStore.set(key, value);
    }

    /**
     * Each call returns a new PropertyValues from the store; values put into it take effect only
     * once apply is called on it.
     */
    public synchronized PropertyValues getStore() {
        return propertyStore.newValues();
    }

    @Override
    public TextItem getLocationLabel() {
        return getValue(DealerInfoProperties.locationLabel);
    }

    @Override
    public TextItem getAddressLabel() {
        return getValue(DealerInfoProperties.addressLabel);
    }

    @Override
    public synchronized void cancel() {
        propertyStore.cancel();
    }

    @Override
    public TapAction getTap() {
        return getValue(DealerInfoProperties.tap);
    }

    @Override
    public final void detach() {
        propertyStore.detach();
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof DealerInfoBase)) {
            return false;
        }
        final DealerInfoBase that = (DealerInfoBase) other;
        return this.propertyStore.equals(that.propertyStore);
    }

    @Override
    public TextItem getNameLabel() {
        return getValue(DealerInfoProperties.nameLabel);
    }

    /**
     * Takes a staged snapshot, fills in the isHidden default if it is absent, then applies it and
     * returns this for chaining.
     */
    public DealerInfoBase build() {
        final PropertyValues propertyValues = getStore();
        initDefaults(propertyValues);
        propertyValues.apply();
        return this;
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
        if (null == propertyValues.getOrNull(DealerInfoProperties.isHidden)) {
            // The default is read through BooleanAttributeReader from a one-entry map under the
            // key "value", the same way as an attribute supplied from outside.
            final Map attribute = MapBuilder.builder().put("value", false).build();
            propertyValues.put(DealerInfoProperties.isHidden, new BooleanAttributeReader().readValue(Boolean.class, attribute));
        }
    }

    @Override
    public IconModel getDealerTypeImage() {
        return getValue(DealerInfoProperties.dealerTypeImage);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return propertyStore.get(key);
    }
    @Override
    public TextItem getDistanceLabel() {
        return getValue(DealerInfoProperties.distanceLabel);
    }

    /**
     * Returns the Boolean object, which may be null if nothing has set it.
     */
    @Override
    public Boolean isHidden() {
        return getValue(DealerInfoProperties.isHidden);
    }

    public void setAddressLabel(final TextItem value) {
        set(DealerInfoProperties.addressLabel, value);
    }

    public void setDealerTypeImage(final IconModel value) {
        set(DealerInfoProperties.dealerTypeImage, value);
    }
}
