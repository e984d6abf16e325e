/*
 * Holds one accessory section, a title, a list of accessories and a hidden flag, as keyed values
 * in a PropertyStore. It serves them through getters, data-binding callbacks and per-key
 * observables. The package-private Builder sets title and accessories on a PropertyValues bag
 * taken from a new item, defaults the hidden flag to false and applies the bag in build(). Unlike
 * AccessoryItem, it also has public setters that write straight into the store after construction.
 * The store's change stream feeds an ObservableBinding that notifies the registered callbacks.
 */
package app.accessory;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import util.MapBuilder;
import app.attribute.BooleanAttributeReader;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;
import java.util.Map;

public class AccessorySectionItem implements AccessorySection {
    /**
     * Must be declared before propertyBinding, whose initializer calls observeChanges() and so
     * reads this field.
     */
    private final PropertyStore propertyStore = new PropertyStore();
    private ObservableBinding propertyBinding = new ObservableBinding(this, observeChanges());

    // Required by the Builder.
    @SuppressWarnings("WeakerAccess")
    AccessorySectionItem() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Writes one value directly to the store, without going through a PropertyValues bag and
     * apply().
     */
    @SuppressWarnings("unchecked")
    public <T> void setProperty(PropertyKey<T> key, T value) {
        propertyStore.set(key, value);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        propertyBinding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        propertyBinding.unsubscribe(callback);
    }

    /**
     * Returns the bag from propertyStore.create(); Builder collects values in it until build()
     * applies them.
     */
    public synchronized PropertyValues getPropertyBag() {
        return propertyStore.create();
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
    public TextItem getTitle() {
        return getProperty(AccessorySectionProperties.SECTION_TITLE);
    }

    /**
     * Builder has no setter for the hidden flag, so when build() runs the bag's flag is null and
     * this writes false. The value is read through BooleanAttributeReader from a map whose "value"
     * entry is false.
     */
    public void setDefaultValues(PropertyValues propertyValues) {
        if (propertyValues.get(AccessorySectionProperties.IS_HIDDEN) == null) {
            Map<String, Object> metaData = MapBuilder.<String, Object>builder()
                .put("value", false)
                .build();
            propertyValues.set(AccessorySectionProperties.IS_HIDDEN, new BooleanAttributeReader().readValue(Boolean.class, metaData));
        }
    }

    @Override
    public List<Accessory> getAccessories() {
        return getProperty(AccessorySectionProperties.ACCESSORIES);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return propertyStore.get(key);
    }

    @Override
    public Boolean isHidden() {
        return getProperty(AccessorySectionProperties.IS_HIDDEN);
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return propertyStore.changes();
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
     * Equality and hashCode both delegate to the store, which keeps them consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof AccessorySectionItem))
            return false;

        AccessorySectionItem that = (AccessorySectionItem) o;
        return this.propertyStore.equals(that.propertyStore);
    }

    @Override
    public int hashCode() {
        return this.propertyStore.hashCode();
    }


    /**
     * Unlike the Builder method of the same name, this changes the live store at once.
     */
    public void setAccessories(List<Accessory> accessories) {
        setProperty(AccessorySectionProperties.ACCESSORIES, accessories);
    }

    public void setIsHidden(Boolean isHidden) {
        setProperty(AccessorySectionProperties.IS_HIDDEN, isHidden);
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static class Builder {
        @SuppressWarnings("WeakerAccess")
        private final AccessorySectionItem item = new AccessorySectionItem();
        @SuppressWarnings("WeakerAccess")
        private final PropertyValues propertyBag = item.getPropertyBag();

        @SuppressWarnings("WeakerAccess")
        Builder() {
        }

        public Builder setAccessories(List<Accessory> accessories) {
            propertyBag.set(AccessorySectionProperties.ACCESSORIES, accessories);
            return this;
        }

        /**
         * Defaults go into the bag before apply(), so all values are committed in one step.
         */
        public AccessorySectionItem build() {
            item.setDefaultValues(propertyBag);
            propertyBag.apply();
            return item;
        }

        public Builder setSectionTitle(TextItem sectionTitle) {
            propertyBag.set(AccessorySectionProperties.SECTION_TITLE, sectionTitle);
            return this;
        }

    }
}
