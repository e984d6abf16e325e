/*
 * Holds one accessory entry as keyed values in a PropertyStore and serves them through the
 * Accessory getters, data-binding callbacks and per-key observables. Outside this package,
 * instances come only from Builder. The builder takes a PropertyValues bag from a new item,
 * collects image, name and tap action into it, fills in a false hidden flag when none was given,
 * and applies the bag in build(). Store change events feed an ObservableBinding that relays them
 * to the registered callbacks. cancel, detach and clearListeners pass straight to the store.
 */
package app.accessory;

import androidx.databinding.Observable;

import app.action.TapAction;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import app.ui3.IconItem;
import util.MapBuilder;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class AccessoryItem implements Accessory {

    /**
     * Must stay declared before propertyBinding: field initializers run in order, and
     * propertyBinding's initializer calls observeChanges(), which reads this field, so reordering
     * would meet a null store.
     */
    private final PropertyStore propertyStore = new PropertyStore();
    /**
     * Relays the store's change stream to the callbacks added through
     * addOnPropertyChangedCallback.
     */
    private ObservableBinding propertyBinding = new ObservableBinding(this, observeChanges());

    // Required by the Builder.
    @SuppressWarnings("WeakerAccess")
    AccessoryItem() {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        propertyBinding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        propertyBinding.unsubscribe(callback);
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
    public TapAction getTapAction() {
        return getProperty(AccessoryItemProperties.TAP_ACTION);
    }

    @Override
    public synchronized void cancel() {
        propertyStore.cancel();
    }

    @Override
    public final void detach() {
        propertyStore.detach();
    }

    /**
     * Equality is decided entirely by PropertyStore.equals, and hashCode delegates to the same
     * store, so the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof AccessoryItem))
            return false;

        AccessoryItem that = (AccessoryItem) o;
        return this.propertyStore.equals(that.propertyStore);
    }

    @Override
    public IconItem getImage() {
        return getProperty(AccessoryItemProperties.IMAGE);
    }

    @Override
    public TextItem getName() {
        return getProperty(AccessoryItemProperties.NAME);
    }

    /**
     * Called by Builder.build() before the bag is applied. Only when the bag returns null for the
     * hidden flag is a value written: false, read through BooleanAttributeReader from a metadata
     * map whose "value" entry is false. A flag already in the bag is left untouched.
     */
    public void setDefaultValues(PropertyValues propertyValues) {
        if (propertyValues.get(AccessoryItemProperties.IS_HIDDEN) == null) {
            Map<String, Object> metaData = MapBuilder.<String, Object>builder()
                .put("value", false)
                .build();
            propertyValues.set(AccessoryItemProperties.IS_HIDDEN, new BooleanAttributeReader().readValue(Boolean.class, metaData));
        }
    }

    @Override
    public int hashCode() {
        return this.propertyStore.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getProperty(AccessoryItemProperties.IS_HIDDEN);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return propertyStore.get(key);
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return propertyStore.changes();
    }

    /**
     * Returns the bag produced by propertyStore.create(); Builder writes into it and commits it
     * with apply().
     */
    public synchronized PropertyValues getPropertyBag() {
        return propertyStore.create();
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static class Builder {
        @SuppressWarnings("WeakerAccess")
        private final AccessoryItem item = new AccessoryItem();
        @SuppressWarnings("WeakerAccess")
        private final PropertyValues propertyBag = item.getPropertyBag();

        @SuppressWarnings("WeakerAccess")
        Builder() {
        }

        /**
         * Defaults are filled before apply() so the hidden flag is committed together with the
         * other values. A second call applies the same bag to the same item again, because both
         * fields are final.
         */
        public AccessoryItem build() {
            item.setDefaultValues(propertyBag);
            propertyBag.apply();
            return item;
        }

        public Builder setImage(IconItem image) {
            propertyBag.set(AccessoryItemProperties.IMAGE, image);
            return this;
        }

        public Builder setName(TextItem name) {
            propertyBag.set(AccessoryItemProperties.NAME, name);
            return this;
        }

        public Builder setTapAction(TapAction tapAction) {
            propertyBag.set(AccessoryItemProperties.TAP_ACTION, tapAction);
            return this;
        }

    }
}
