/*
 * Holds one hideable map pin's image, coordinates, tap action and hidden flag in a PropertyStore
 * keyed by ExtraPinDescriptor. Instances come from the Builder. It stages values in a
 * PropertyValues taken from the pin's own store, fills in the hidden default, then commits
 * everything in one step. Binding callbacks attach to an ObservableBinding over the store's change
 * stream, and equality and hashing follow the store.
 */
package app.map;

import androidx.databinding.Observable;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import util.MapBuilder;
import app.geo.GeoPoint;
import app.action.TapAction;
import app.property.ChangeEvent;
import app.property.ImageResource;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class ExtraPin implements HideablePin {
    private final PropertyStore delegate = new PropertyStore();
    /**
     * Initialized after delegate because createObservable reads the store; swapping these two
     * fields would hand it a null store.
     */
    private ObservableBinding binding = new ObservableBinding(this, createObservable());

    /**
     * Package-private, so code outside app.map gets pins only through builder().
     */
    ExtraPin() {}


    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binding.removeOnPropertyChangedCallback(callback);
    }


    @Override
    public final void clearDisposables() {
        this.delegate.clearDisposables();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> propertyKey) {
        return this.delegate.observe(propertyKey);
    }

    @Override
    public ImageResource getImageRessource() {
        return get(ExtraPinDescriptor.IMAGE_PROPERTY);
    }

    @Override
    public GeoPoint getCoordinates() {
        return get(ExtraPinDescriptor.COORDINATES_PROPERTY);
    }

    @Override
    public synchronized void cancel() {
        this.delegate.cancel();
    }

    @Override
    public TapAction getTap() {
        return get(ExtraPinDescriptor.TAP_PROPERTY);
    }

    @Override
    public final void detach() {
        this.delegate.detach();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtraPin)) {
            return false;
        }
        // Compares the stored values through the stores, matching hashCode.
        return this.delegate.equals(((ExtraPin) obj).delegate);
    }

    // The pin is hidden unless a value was set explicitly.
    public void initDefaults(PropertyValues propertyValues) {
        // Checks the staged values, not the committed store, so a hidden value set on the builder
        // wins. A null passed to hidden(...) counts as unset and gets the default.
        if (propertyValues.get(ExtraPinDescriptor.HIDDEN_PROPERTY) == null) {
            // The default is read through BooleanAttributeReader from a one-entry map under the
            // key value.
            Map defaults = MapBuilder.create().put("value", true).build();
            propertyValues.set(ExtraPinDescriptor.HIDDEN_PROPERTY, new BooleanAttributeReader().readValue(Boolean.class, defaults));
        }
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return get(ExtraPinDescriptor.HIDDEN_PROPERTY);
    }

    public <T> T get(PropertyKey<T> propertyKey) {
        return this.delegate.get(propertyKey);
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return this.delegate.observeChanges();
    }

    /**
     * The Builder writes into the object returned here and commits it in build.
     */
    public synchronized PropertyValues createState() {
        return this.delegate.createState();
    }

    public static class Builder {
        private final ExtraPin pin = new ExtraPin();
        /**
         * Depends on pin, so pin must be declared first.
         */
        private final PropertyValues state = this.pin.createState();

        Builder() {
        }

        /**
         * Defaults are applied to the staged values before commit, so they land in the same
         * commit. Returns the builder's own pin, so calling build again recommits onto that same
         * instance.
         */
        public ExtraPin build() {
            this.pin.initDefaults(this.state);
            this.state.commit();
            return this.pin;
        }

        public Builder coordinates(GeoPoint geoPoint) {
            this.state.set(ExtraPinDescriptor.COORDINATES_PROPERTY, geoPoint);
            return this;
        }

        public Builder imageRessource(ImageResource imageResource) {
            this.state.set(ExtraPinDescriptor.IMAGE_PROPERTY, imageResource);
            return this;
        }

        public Builder hidden(Boolean isHidden) {
            this.state.set(ExtraPinDescriptor.HIDDEN_PROPERTY, isHidden);
            return this;
        }
    }
}
