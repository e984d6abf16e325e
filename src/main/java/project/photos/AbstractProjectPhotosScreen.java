/*
 * Holds the observable state of the project photos screen in a PropertyStore: toolbar, add-photo
 * button and photo list are written and read through typed property keys, and change events from
 * the store feed an ObservableBinding that serves data-binding callbacks. Back and dismiss
 * callbacks, the cancellable event scheduler and the detach, dispose and cancel steps are all
 * delegated to the same store.
 */
package project.photos;

import app.binding.ObservableBinding;
import app.content.ToolbarModel;
import app.roomdetails.photos.PhotoItem;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import androidx.databinding.Observable;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import app.button.ButtonModel;

import java.util.List;

public abstract class AbstractProjectPhotosScreen implements ProjectPhotosScreen {

    private final PropertyStore store = new PropertyStore();

    AbstractProjectPhotosScreen() {
    }

    /**
     * Initialized after store because field initializers run in declaration order; placed above
     * store, getEvents() would read a null store.
     */
    private ObservableBinding binder = new ObservableBinding(this, getEvents());

    /**
     * Returns the store's CancellableGroup, which subclasses pass to their result observers and
     * save calls.
     */
    public CancellableGroup getEventScheduler() {
        return store.scheduler();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback _listener) {
        binder.addOnPropertyChangedCallback(_listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback _listener) {
        binder.removeOnPropertyChangedCallback(_listener);
    }

    @Override
    public ToolbarModel getToolbar() {
        return getProperty(ProjectPhotosProperties.toolbarProperty);
    }

    public void setToolbar(final ToolbarModel newValue) {
        setProperty(ProjectPhotosProperties.toolbarProperty, newValue);
    }

    @Override
    public ButtonModel getAddPhotoButton() {
        return getProperty(ProjectPhotosProperties.addPhotoButtonProperty);
    }

    public void setAddPhotoButton(final ButtonModel newValue) {
        setProperty(ProjectPhotosProperties.addPhotoButtonProperty, newValue);
    }

    public void setOnBackListener(Runnable callback) {
        store.setOnBack(callback);
    }

    @Override
    public List<PhotoItem> getItems() {
        return getProperty(ProjectPhotosProperties.itemsProperty);
    }

    public void setOnDismissListener(Runnable callback) {
        store.setOnDismiss(callback);
    }

    public void setItems(final List<PhotoItem> newValue) {
        setProperty(ProjectPhotosProperties.itemsProperty, newValue);
    }

    /**
     * All typed setters above route through this method into the store, the same store that
     * observe and getEvents read from.
     */
    public <T> void setProperty(PropertyKey<T> property, T value) {
        store.set(property, value);
    }

    public <T> T getProperty(PropertyKey<T> property) {
        return store.get(property);
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
        return store.observe(property);
    }

    public SCRATCHObservable<ChangeEvent> getEvents() {
        return store.getObservable();
    }

    /**
     * detach calls store.detach while detachViews calls store.dispose; both are final so
     * subclasses cannot change them.
     */
    @Override
    public final void detach() {
        store.detach();
    }

    @Override
    public final void detachViews() {
        store.dispose();
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    /**
     * Equality and hash code depend only on the store, so two screens count as equal exactly when
     * their stores are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AbstractProjectPhotosScreen)) return false;
        AbstractProjectPhotosScreen that = (AbstractProjectPhotosScreen) o;
        return this.store.equals(that.store);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }
}
