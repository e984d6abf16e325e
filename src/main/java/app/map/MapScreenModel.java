/*
 * Backs MapScreen with a PropertyStore: each setter writes one MapScreenDescriptor key, and the
 * getter for that same key reads it back. Data-binding callbacks go to an ObservableBinding built
 * over the store's change stream, while lifecycle calls and equality pass straight to the store.
 * MapPresenter extends this class to fill in the initial values.
 */
package app.map;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public class MapScreenModel implements MapScreen {
    private final PropertyStore delegate = new PropertyStore();
    /**
     * Declared after delegate because createObservable, which runs during field initialization,
     * reads the store.
     */
    private ObservableBinding binding = new ObservableBinding(this, createObservable());

    /**
     * Package-private, so only app.map code such as MapPresenter can create or extend it.
     */
    MapScreenModel() {}


    public void setOpenSettingsUnderlinedText(String str) {
        set(MapScreenDescriptor.OPEN_SETTINGS_TEXT_PROPERTY, str);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binding.removeOnPropertyChangedCallback(callback);
    }


    /**
     * Every setter funnels through here, and the key's type parameter ties the value type to the
     * key at compile time.
     */
    public <T> void set(PropertyKey<T> propertyKey, T value) {
        this.delegate.set(propertyKey, value);
    }

    @Override
    public ButtonModel getOpenSettingsButton() {
        return get(MapScreenDescriptor.OPEN_SETTINGS_BUTTON_PROPERTY);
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
    public ButtonModel getLocateButton() {
        return get(MapScreenDescriptor.LOCATE_BUTTON_PROPERTY);
    }

    @Override
    public synchronized void cancel() {
        // Only cancel is synchronized; detach and clearDisposables are final but take no lock.
        this.delegate.cancel();
    }

    @Override
    public final void detach() {
        this.delegate.detach();
    }

    @Override
    public void setMapArea(DealerLocatorStateSource mapArea) {
        set(MapScreenDescriptor.MAP_AREA_PROPERTY, mapArea);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because of instanceof, a MapPresenter can equal a plain MapScreenModel whose store holds
        // equal values.
        if (!(obj instanceof MapScreenModel)) {
            return false;
        }
        return this.delegate.equals(((MapScreenModel) obj).delegate);
    }

    public <T> T get(PropertyKey<T> propertyKey) {
        return this.delegate.get(propertyKey);
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return this.delegate.observeChanges();
    }

    /**
     * There is no matching getter here, so the pin is reachable only through the
     * EXTRA_PIN_PROPERTY key via get or observe.
     */
    public void setExtraPin(HideablePin extraPin) {
        set(MapScreenDescriptor.EXTRA_PIN_PROPERTY, extraPin);
    }

    @Override
    public DealerLocatorStateSource getMapArea() {
        return get(MapScreenDescriptor.MAP_AREA_PROPERTY);
    }

    public void setLocateButton(ButtonModel buttonModel) {
        set(MapScreenDescriptor.LOCATE_BUTTON_PROPERTY, buttonModel);
    }

    @Override
    public String getOpenSettingsUnderlinedText() {
        return get(MapScreenDescriptor.OPEN_SETTINGS_TEXT_PROPERTY);
    }

    public void setMapPins(List<MapPin> pins) {
        set(MapScreenDescriptor.MAP_PINS_PROPERTY, pins);
    }

    public void setOpenSettingsButton(ButtonModel buttonModel) {
        set(MapScreenDescriptor.OPEN_SETTINGS_BUTTON_PROPERTY, buttonModel);
    }

    @Override
    public List<MapPin> getMapPins() {
        // Returns the stored list itself; after MapPresenter's constructor that list is
        // Collections.emptyList(), which rejects add and remove.
        return get(MapScreenDescriptor.MAP_PINS_PROPERTY);
    }
}
