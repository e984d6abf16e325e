/*
 * Holds a plain map pin's image, coordinates and tap action in a PropertyStore keyed by
 * PlainMapPinDescriptor. Pins are built with the Builder, which stages values in a PropertyValues
 * from the pin's store and commits them in build; the getters then read the committed keys.
 * Callback registration goes to an ObservableBinding over the store's change stream, and equality
 * and hashing follow the store.
 */
package app.map;

import androidx.databinding.Observable;
import app.action.TapAction;
import app.binding.ObservableBinding;
import app.geo.GeoPoint;
import app.property.ChangeEvent;
import app.property.ImageResource;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public class PlainMapPin implements MapPin {
    private final PropertyStore delegate = new PropertyStore();
    /**
     * Must follow delegate, because createObservable reads the store while the fields are being
     * initialized.
     */
    private ObservableBinding binding = new ObservableBinding(this, createObservable());

    /**
     * Package-private, so code outside app.map gets pins only through builder().
     */
    PlainMapPin() {}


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
        return get(PlainMapPinDescriptor.IMAGE_PROPERTY);
    }

    @Override
    public GeoPoint getCoordinates() {
        return get(PlainMapPinDescriptor.COORDINATES_PROPERTY);
    }

    @Override
    public synchronized void cancel() {
        this.delegate.cancel();
    }

    @Override
    public TapAction getTap() {
        return get(PlainMapPinDescriptor.TAP_PROPERTY);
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
        if (!(obj instanceof PlainMapPin)) {
            return false;
        }
        // Equal when the stores are equal, which keeps this consistent with hashCode.
        return this.delegate.equals(((PlainMapPin) obj).delegate);
    }

    /**
     * Fills no defaults, unlike ExtraPin, so any key the builder skips is left as the store holds
     * it.
     */
    public void initDefaults(PropertyValues propertyValues) {
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    public <T> T get(PropertyKey<T> propertyKey) {
        return this.delegate.get(propertyKey);
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return this.delegate.observeChanges();
    }

    /**
     * Synchronized on the pin; each Builder calls it once, from its own field initializer.
     */
    public synchronized PropertyValues createState() {
        return this.delegate.createState();
    }

    public static class Builder {
        private final PlainMapPin pin = new PlainMapPin();
        /**
         * Needs pin to exist already, so the order of these two fields matters.
         */
        private final PropertyValues state = this.pin.createState();

        Builder() {
        }

        /**
         * Calls initDefaults before commit, then returns the same pin on every call.
         */
        public PlainMapPin build() {
            this.pin.initDefaults(this.state);
            this.state.commit();
            return this.pin;
        }

        public Builder coordinates(GeoPoint geoPoint) {
            this.state.set(PlainMapPinDescriptor.COORDINATES_PROPERTY, geoPoint);
            return this;
        }

        public Builder imageRessource(ImageResource imageResource) {
            this.state.set(PlainMapPinDescriptor.IMAGE_PROPERTY, imageResource);
            return this;
        }

        public Builder tap(TapAction tapAction) {
            this.state.set(PlainMapPinDescriptor.TAP_PROPERTY, tapAction);
            return this;
        }
    }
}
