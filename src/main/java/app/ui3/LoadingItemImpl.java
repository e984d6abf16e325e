package app.ui3;

import androidx.databinding.Observable;
import app.action.TapAction;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.form.HiddenToggleItem;
import app.property.ChangeEvent;
import app.property.ImageResource;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

/**
 * A button item with a {@link LoadingItemProperties#LOADING} property to indicate a loading state
 */
public class LoadingItemImpl implements LoadingItem {

    private final PropertyStore properties;

    private ObservableBinding binding;

    /**
     * Must follow the properties assignment, because getObservable() reads that field.
     */
    LoadingItemImpl() {
        this.properties = new PropertyStore();
        this.binding = new ObservableBinding(this, getObservable());
    }

    /**
     * Fills the item's own edit store. Unset keys other than selected, enabled and hidden stay
     * unset after build().
     */
    public static class Builder {

        private final LoadingItemImpl item;

        private final PropertyValues store;

        Builder() {
            this.item = new LoadingItemImpl();
            this.store = item.getStore();
        }

        /**
         * Defaults go in before the commit, so one commit publishes everything.
         */
        public LoadingItemImpl build() {
            this.item.initDefaults(this.store);
            this.store.commit();
            return this.item;
        }

        /**
         * Sets the value for the property defined by {@link LoadingItemProperties#IS_ENABLED}.
         *
         * @param isEnabled the isEnabled to set
         * @return the builder
         */
        public Builder withEnabled(final Boolean isEnabled) {
            store.put(LoadingItemProperties.IS_ENABLED, isEnabled);
            return this;
        }

        /**
         * Sets the value for the property defined by {@link LoadingItemProperties#LOADING}.
         *
         * @param loading the loading to set
         * @return the builder
         */
        public Builder withLoading(final HiddenToggleItem loading) {
            store.put(LoadingItemProperties.LOADING, loading);
            return this;
        }

        /**
         * Sets the value for the property defined by {@link LoadingItemProperties#TAP}.
         *
         * @param tap the tap to set
         * @return the builder
         */
        public Builder withTap(final TapAction tap) {
            store.put(LoadingItemProperties.TAP, tap);
            return this;
        }

        /**
         * Sets the value for the property defined by {@link LoadingItemProperties#TITLE}.
         *
         * @param title the title to set
         * @return the builder
         */
        public Builder withTitle(final String title) {
            store.put(LoadingItemProperties.TITLE, title);
            return this;
        }

    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call opens an edit on the store; values are published by commit().
     */
    public synchronized PropertyValues getStore() {
        return properties.edit();
    }

    /**
     * No default is set, so this holds whatever withLoading supplied.
     */
    @Override
    public HiddenToggleItem getLoading() {
        return getProperty(LoadingItemProperties.LOADING);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.unsubscribe(callback);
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
    public TapAction getTap() {
        return getProperty(LoadingItemProperties.TAP);
    }

    @Override
    public final void detach() {
        properties.detach();
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) return true;
        // Uses instanceof, so a subclass with the same values compares equal.
        if (!(that instanceof LoadingItemImpl)) return false;
        LoadingItemImpl otherLoadingItem = (LoadingItemImpl) that;
        return this.properties.equals(otherLoadingItem.properties);
    }

    @Override
    public String getTitle() {
        return getProperty(LoadingItemProperties.TITLE);
    }

    /**
     * Fills only null keys, so builder values win. Defaults are isSelected false, isEnabled true
     * and isHidden false. For example, builder().withEnabled(false).build() gives enabled false,
     * selected false and hidden false.
     */
    public void initDefaults(final PropertyValues store) {
        if (store.get(LoadingItemProperties.IS_SELECTED) == null) {
            final Map attributes = MapBuilder.create()
                    .put("value", Boolean.FALSE)
                    .build();
            store.put(LoadingItemProperties.IS_SELECTED, (new BooleanAttributeReader()).readValue(Boolean.class, attributes));
        }
        if (store.get(LoadingItemProperties.IS_ENABLED) == null) {
            final Map attributes = MapBuilder.create()
                    .put("value", Boolean.TRUE)
                    .build();
            store.put(LoadingItemProperties.IS_ENABLED, (new BooleanAttributeReader()).readValue(Boolean.class, attributes));
        }
        if (store.get(LoadingItemProperties.IS_HIDDEN) == null) {
            final Map attributes = MapBuilder.create()
                    .put("value", Boolean.FALSE)
                    .build();
            store.put(LoadingItemProperties.IS_HIDDEN, (new BooleanAttributeReader()).readValue(Boolean.class, attributes));
        }
    }

    @Override
    public int hashCode() {
        return this.properties.hashCode();
    }

    @Override
    public Boolean isEnabled() {
        // True by default after build(), unless withEnabled or setIsEnabled changed it.
        return getProperty(LoadingItemProperties.IS_ENABLED);
    }

    @Override
    public Boolean isHidden() {
        return getProperty(LoadingItemProperties.IS_HIDDEN);
    }

    @Override
    public Boolean isSelected() {
        return getProperty(LoadingItemProperties.IS_SELECTED);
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
     * Gets the value associated with the {@link LoadingItemProperties#BACKGROUND_IMAGE_RESOURCE} property.
     *
     * @return the backgroundImageResource property value
     */
    @Override
    public ImageResource getBackgroundImageResource() {
        return getProperty(LoadingItemProperties.BACKGROUND_IMAGE_RESOURCE);
    }

    /**
     * Gets the observable of LoadingItem.
     *
     * @return the observable
     */
    public SCRATCHObservable<ChangeEvent> getObservable() {
        return properties.getObservable();
    }

    /**
     * Gets the value associated with the {@link LoadingItemProperties#IMAGE_RESOURCE} property.
     *
     * @return the imageResource property value
     */
    @Override
    public ImageResource getImageResource() {
        return getProperty(LoadingItemProperties.IMAGE_RESOURCE);
    }

    /**
     * Sets the value associated with the {@link LoadingItemProperties#IS_ENABLED} property.
     *
     * @param value the isEnabled property value to set
     */
    public void setIsEnabled(final Boolean value) {
        // This is the only typed setter here; every other key goes through setProperty.
        setProperty(LoadingItemProperties.IS_ENABLED, value);
    }

    /**
     * Sets the value associated with the specified name.
     *
     * @param name  property name
     * @param value the value to set
     * @param <T>   value type
     */
    public <T> void setProperty(final PropertyKey<T> name, final T value) {
        // The key's type parameter ties the value to the key's declared type.
        properties.set(name, value);
    }
}
