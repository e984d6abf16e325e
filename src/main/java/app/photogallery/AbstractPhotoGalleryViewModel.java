/*
 * Backs the photo gallery's bindable state with a PropertyStore. The toolbar, the item list and
 * the current index are read and written through the PropertyKey constants in
 * PhotoGalleryProperties. An ObservableBinding forwards every change the store emits to
 * data-binding callbacks. The lifecycle calls (detach, dispose, cancel) and the event group used
 * for subscriptions all come from the same store, so subclasses tie their own subscriptions to
 * getEventSource().
 */
package app.photogallery;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.content.ToolbarModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.roomdetails.photos.PhotoItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.List;

public abstract class AbstractPhotoGalleryViewModel implements PhotoGalleryContract {

    /**
     * Holds every property value, the change stream and the cancellable event group; the getters,
     * setters and lifecycle methods delegate to it.
     */
    private final PropertyStore store;

    private ObservableBinding binder;

    /**
     * The store must be created first, because getChangeObservable() reads it when the binder is
     * built.
     */
    AbstractPhotoGalleryViewModel() {
        this.store = new PropertyStore();
        this.binder = new ObservableBinding(AbstractPhotoGalleryViewModel.this, getChangeObservable());
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binder.removeOnPropertyChangedCallback(callback);
    }

    /**
     * Two view models are equal when their stores are equal, so equality follows property state
     * rather than identity; hashCode uses the same store so the two stay consistent.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AbstractPhotoGalleryViewModel)) return false;

        AbstractPhotoGalleryViewModel that = (AbstractPhotoGalleryViewModel) other;

        return this.store.equals(that.store);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    /**
     * Emits a ChangeEvent for each change in the store; the binder subscribes to this stream to
     * notify the data-binding callbacks.
     */
    public SCRATCHObservable<ChangeEvent> getChangeObservable() {
        return this.store.getObservable();
    }

    /**
     * Group returned by the store, which subclasses hand to their subscriptions and button
     * callbacks.
     */
    public CancellableGroup getEventSource() {
        return this.store.getEvents();
    }

    public <T> T getProperty(PropertyKey<T> property) {
        return this.store.getProperty(property);
    }

    public <T> void setProperty(PropertyKey<T> property, T value) {
        this.store.set(property, value);
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    @Override
    public final void dispose() {
        this.store.dispose();
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property1) {
        return this.store.observe(property1);
    }

    @Override
    public ToolbarModel getToolbar() {
        return getProperty(PhotoGalleryProperties.toolbarProperty);
    }

    public void setToolbar(ToolbarModel value) {
        setProperty(PhotoGalleryProperties.toolbarProperty, value);
    }

    @Override
    public List<PhotoItem> getItems() {
        return getProperty(PhotoGalleryProperties.itemsProperty);
    }

    public void setItems(List<PhotoItem> value) {
        setProperty(PhotoGalleryProperties.itemsProperty, value);
    }

    @Override
    public Integer getCurrentItem() {
        return getProperty(PhotoGalleryProperties.currentItemProperty);
    }

    @Override
    public void setCurrentItem(Integer value) {
        setProperty(PhotoGalleryProperties.currentItemProperty, value);
    }

    public void setOnDismissListener(Runnable value) {
        this.store.setOnDismissListener(value);
    }

    public void setOnBackListener(Runnable value) {
        this.store.setOnBackListener(value);
    }
}
