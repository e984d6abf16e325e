/*
 * Holds a detail screen's text, icon and button items in a PropertyStore keyed by
 * DealerDetailsViewModelProperties, and exposes them through MapScreenContract getters and plain
 * setters. Each setter writes one key and some getter reads that key back, but setter and getter
 * names do not line up with each other, so pair them by key rather than by name. Data-binding
 * callbacks register on an ObservableBinding built over the store's change stream. The lifecycle
 * calls cancel, detach and clearDisposables, as well as equality, all pass straight to the store.
 */
package app.map;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.icon.IconModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * Abstract with a package-private constructor, so any subclass must live in app.map.
 */
public abstract class AbstractMapScreen implements MapScreenContract {
    private final PropertyStore delegate = new PropertyStore();
    /**
     * Must stay declared after delegate: field initializers run in textual order, and this one
     * calls createObservable, which reads the store; reversed, that call would see a null store.
     */
    private ObservableBinding binding = new ObservableBinding(this, createObservable());

    AbstractMapScreen() {}


    /**
     * Writes the distanceLabel key, which getTapView reads back.
     */
    public void setLocateButton(TextItem textItem) {
        set(DealerDetailsViewModelProperties.distanceLabel, textItem);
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
     * Writes emailButton, the key that getOpenSettingsView returns.
     */
    public void setCloseButton(ButtonModel buttonModel) {
        set(DealerDetailsViewModelProperties.emailButton, buttonModel);
    }

    /**
     * Writes emailIcon, which getPinView reads.
     */
    public void setPinView(IconModel iconModel) {
        set(DealerDetailsViewModelProperties.emailIcon, iconModel);
    }

    /**
     * Writes navigateButton, which is read back by getMapPinView.
     */
    public void setOpenSettingsView(ButtonModel buttonModel) {
        set(DealerDetailsViewModelProperties.navigateButton, buttonModel);
    }

    /**
     * Writes phoneNumberButton, which is read back by getBoundsView.
     */
    public void setTitleView(ButtonModel buttonModel) {
        set(DealerDetailsViewModelProperties.phoneNumberButton, buttonModel);
    }

    public void setPinsView(IconModel iconModel) {
        set(DealerDetailsViewModelProperties.phoneNumberIcon, iconModel);
    }

    @Override
    public final void clearDisposables() {
        this.delegate.clearDisposables();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> propertyKey) {
        return this.delegate.observe(propertyKey);
    }

    /**
     * Writes webSiteButton, which getTitleView returns.
     */
    public void setWebSiteButton(ButtonModel buttonModel) {
        set(DealerDetailsViewModelProperties.webSiteButton, buttonModel);
    }

    @Override
    public TextItem getLocateButtonView() {
        // Reads addressLabel, which is written by setOpenSettingsButtonView.
        return get(DealerDetailsViewModelProperties.addressLabel);
    }

    @Override
    public IconModel getPinView() {
        return get(DealerDetailsViewModelProperties.emailIcon);
    }

    @Override
    public synchronized void cancel() {
        this.delegate.cancel();
    }

    public void setOnDismissListener(Runnable runnable) {
        this.delegate.setOnDismissListener(runnable);
    }

    @Override
    public ButtonModel getOpenSettingsView() {
        return get(DealerDetailsViewModelProperties.emailButton);
    }

    @Override
    public final void detach() {
        this.delegate.detach();
    }

    public void setOnBackListener(Runnable runnable) {
        this.delegate.setOnBackListener(runnable);
    }

    @Override
    public IconModel getExtraPinView() {
        // Reads webSiteIcon, which is written by setExtraPinView.
        return get(DealerDetailsViewModelProperties.webSiteIcon);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof check lets any subclass instance match; two screens are equal when their
        // stores are equal, which keeps this in step with hashCode.
        if (!(obj instanceof AbstractMapScreen)) {
            return false;
        }
        return this.delegate.equals(((AbstractMapScreen) obj).delegate);
    }

    @Override
    public ButtonModel getCloseButton() {
        // Reads closeButton, which is written by setCloseView.
        return get(DealerDetailsViewModelProperties.closeButton);
    }

    /**
     * The key's type parameter fixes the return type, so call sites need no cast.
     */
    public <T> T get(PropertyKey<T> propertyKey) {
        return this.delegate.get(propertyKey);
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public ButtonModel getMapPinView() {
        return get(DealerDetailsViewModelProperties.navigateButton);
    }

    @Override
    public IconModel getPinsView() {
        return get(DealerDetailsViewModelProperties.phoneNumberIcon);
    }

    /**
     * Public, and called from binding's field initializer during construction, before any
     * constructor body has run.
     */
    public SCRATCHObservable<ChangeEvent> createObservable() {
        return this.delegate.observeChanges();
    }

    public void setOpenSettingsButtonView(TextItem textItem) {
        set(DealerDetailsViewModelProperties.addressLabel, textItem);
    }

    @Override
    public TextItem getTapView() {
        return get(DealerDetailsViewModelProperties.distanceLabel);
    }

    public void setExtraPinView(IconModel iconModel) {
        set(DealerDetailsViewModelProperties.webSiteIcon, iconModel);
    }

    @Override
    public ButtonModel getTitleView() {
        return get(DealerDetailsViewModelProperties.webSiteButton);
    }

    public com.dralanor.scratch.core.event.CancellableGroup getStateProvider() {
        return this.delegate.getStateProvider();
    }

    @Override
    public TextItem getCoordinatesView() {
        // Reads dealerNameLabel, which is written by setLocateView.
        return get(DealerDetailsViewModelProperties.dealerNameLabel);
    }

    @Override
    public ButtonModel getBoundsView() {
        return get(DealerDetailsViewModelProperties.phoneNumberButton);
    }

    public void setCloseView(ButtonModel buttonModel) {
        set(DealerDetailsViewModelProperties.closeButton, buttonModel);
    }

    /**
     * Every setter in this class funnels through here into the store.
     */
    public <T> void set(PropertyKey<T> propertyKey, T value) {
        this.delegate.set(propertyKey, value);
    }

    public void setLocateView(TextItem textItem) {
        set(DealerDetailsViewModelProperties.dealerNameLabel, textItem);
    }
}
