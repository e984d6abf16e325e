/*
 * Keeps a tab item's title, images, tap action and flags in a PropertyStore keyed by
 * TabItemProperties and serves them as a ButtonModel. Typed setters and getters funnel into
 * setValue and getValue, observe and getObservable expose the store's streams, and the
 * ObservableBinding built over the change stream handles property-changed callbacks. Dispose,
 * cancel and detach are forwarded to the store, and equality and hashing depend only on stored
 * values.
 */
package app.tabs;

import androidx.databinding.Observable;

import app.action.TapAction;
import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.property.ChangeEvent;
import app.property.ImageResource;
import app.property.PropertyKey;
import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public class TabItemViewModel implements ButtonModel {
    private final PropertyStore observables = new PropertyStore();
    private ObservableBinding dataBinder;

    /**
     * Package-private, so instances come from this package or from subclasses such as
     * TabItemSelectionViewModel; the store field is set before this body runs, so getObservable
     * has a store to read.
     */
    TabItemViewModel() {
        this.dataBinder = new ObservableBinding(this, this.getObservable());
    }

    public void setSelectedImageResource(ImageResource selectedImageResource) {
        this.setValue(TabItemProperties.SELECTED_IMAGE_RESOURCE, selectedImageResource);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.dataBinder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.dataBinder.removeOnPropertyChangedCallback(callback);
    }

    public void setTap(TapAction tap) {
        this.setValue(TabItemProperties.TAP, tap);
    }

    public void setTitle(String title) {
        this.setValue(TabItemProperties.TITLE, title);
    }

    public void setUnselectedImageResource(ImageResource unselectedImageResource) {
        this.setValue(TabItemProperties.UNSELECTED_IMAGE_RESOURCE, unselectedImageResource);
    }

    /**
     * The typed key ties the value to its property's type; ENABLED, HIDDEN and
     * BACKGROUND_IMAGE_RESOURCE have no dedicated setter here and are written through this method.
     */
    public <T> void setValue(PropertyKey<T> key, T value) {
        this.observables.set(key, value);
    }

    @Override
    public final void dispose() {
        this.observables.dispose();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return this.observables.observe(key);
    }

    @Override
    public synchronized void cancel() {
        this.observables.cancel();
    }

    @Override
    public TapAction getTap() {
        return this.getValue(TabItemProperties.TAP);
    }

    @Override
    public final void detach() {
        this.observables.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof TabItemViewModel)) {
            return false;
        } else {
            TabItemViewModel other = (TabItemViewModel) o;
            // Two tab items with the same stored values are equal even if one is a
            // TabItemSelectionViewModel and the other is not.
            return this.observables.equals(other.observables);
        }
    }

    @Override
    public String getTitle() {
        return this.getValue(TabItemProperties.TITLE);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return this.observables.get(key);
    }

    @Override
    public int hashCode() {
        return this.observables.hashCode();
    }

    @Override
    public Boolean isEnabled() {
        return this.getValue(TabItemProperties.ENABLED);
    }

    @Override
    public Boolean isHidden() {
        return this.getValue(TabItemProperties.HIDDEN);
    }

    @Override
    public Boolean isSelected() {
        return this.getValue(TabItemProperties.SELECTED);
    }

    public ImageResource getSelectedImageResource() {
        return this.getValue(TabItemProperties.SELECTED_IMAGE_RESOURCE);
    }

    public ImageResource getUnselectedImageResource() {
        return this.getValue(TabItemProperties.UNSELECTED_IMAGE_RESOURCE);
    }

    @Override
    public ImageResource getBackgroundImageResource() {
        return this.getValue(TabItemProperties.BACKGROUND_IMAGE_RESOURCE);
    }

    public SCRATCHObservable<ChangeEvent> getObservable() {
        return this.observables.changes();
    }

    @Override
    public ImageResource getImageResource() {
        return this.getValue(TabItemProperties.IMAGE_RESOURCE);
    }

    /**
     * TabItemSelectionViewModel calls this from setSelected to show the selected or unselected
     * image.
     */
    public void setImageResource(ImageResource imageResource) {
        this.setValue(TabItemProperties.IMAGE_RESOURCE, imageResource);
    }

    /**
     * Stores only the flag; TabItemSelectionViewModel overrides it to swap the image first and
     * then calls this.
     */
    public void setSelected(Boolean selection) {
        this.setValue(TabItemProperties.SELECTED, selection);
    }
}
