package app.ui3;

import androidx.databinding.Observable;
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

/**
 * Model for a list of bullet items. Values live in a PropertyStore, and equals and hashCode both
 * go by that store, so two components with the same values are equal and hash alike.
 */
public class BulletsComponent implements ImageTextControls {

    private final PropertyStore properties;

    private ObservableBinding binding;

    BulletsComponent() {
        this.properties = new PropertyStore();
        // Runs after properties is assigned, because getObservable() reads it; swapping these two
        // lines would hand the binding a null store.
        this.binding = new ObservableBinding(this, getObservable());
    }

    /**
     * Fills the component's own edit store. Values are published only when build() commits.
     */
    public static class Builder {

        private final BulletsComponent item;

        private final PropertyValues store;

        Builder() {
            this.item = new BulletsComponent();
            this.store = item.getStore();
        }

        public BulletsComponent build() {
            // Defaults are filled before the commit so one commit carries both the builder values
            // and the defaults. initDefaults only fills keys that are still null, so builder
            // values win.
            this.item.initDefaults(this.store);
            this.store.commit();
            return this.item;
        }

        /**
         * Sets the value for the property defined by {@link BulletsProperties#BULLETS}.
         *
         * @param bullets the bullets to set
         * @return the builder
         */
        public Builder withBullets(final List<ImageTextView> bullets) {
            store.put(BulletsProperties.BULLETS, bullets);
            return this;
        }

        /**
         * Sets the value for the property defined by {@link BulletsProperties#IS_HIDDEN}.
         *
         * @param isHidden the isHidden to set
         * @return the builder
         */
        public Builder withIsHidden(final Boolean isHidden) {
            store.put(BulletsProperties.IS_HIDDEN, isHidden);
            return this;
        }

    }

    public static Builder builder() {
        return new Builder();
    }

    public <T> void setProperty(final PropertyKey<T> name, final T value) {
        properties.set(name, value);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.unsubscribe(callback);
    }

    /**
     * Each call opens an edit on the store; values put into it are published by commit().
     */
    public synchronized PropertyValues getStore() {
        return properties.edit();
    }

    @Override
    public final void release() {
        properties.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> name) {
        return properties.observe(name);
    }

    @Override
    synchronized public void cancel() {
        properties.cancel();
    }

    @Override
    public final void detach() {
        properties.detach();
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) return true;
        // This is an instanceof check rather than a class check, so a subclass instance with the
        // same values also compares equal.
        if (!(that instanceof BulletsComponent)) return false;
        BulletsComponent otherBulletsComponent = (BulletsComponent) that;
        return this.properties.equals(otherBulletsComponent.properties);
    }

    /**
     * Only IS_HIDDEN gets a default, false, read from a {"value": FALSE} map through
     * BooleanAttributeReader. BULLETS has no default.
     */
    public void initDefaults(final PropertyValues store) {
        if (store.get(BulletsProperties.IS_HIDDEN) == null) {
            final Map attributes = MapBuilder.create()
                    .put("value", Boolean.FALSE)
                    .build();
            store.put(BulletsProperties.IS_HIDDEN, (new BooleanAttributeReader()).readValue(Boolean.class, attributes));
        }
    }

    @Override
    public int hashCode() {
        return this.properties.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getProperty(BulletsProperties.IS_HIDDEN);
    }

    /**
     * Gets the value associated with the specified name.
     *
     * @param name property name
     * @param <T>  value type
     * @return the property value
     */
    public <T> T getProperty(PropertyKey<T> name) {
        return properties.get(name);
    }

    /**
     * Gets the observable of BulletsComponent.
     *
     * @return the observable
     */
    public SCRATCHObservable<ChangeEvent> getObservable() {
        return properties.getObservable();
    }

    /**
     * Sets the value associated with the {@link BulletsProperties#BULLETS} property.
     *
     * @param value the bullets property value to set
     */
    public void setBullets(final List<ImageTextView> value) {
        setProperty(BulletsProperties.BULLETS, value);
    }

    /**
     * Sets the value associated with the {@link BulletsProperties#IS_HIDDEN} property.
     *
     * @param value the isHidden property value to set
     */
    public void setIsHidden(final Boolean value) {
        setProperty(BulletsProperties.IS_HIDDEN, value);
    }
}
