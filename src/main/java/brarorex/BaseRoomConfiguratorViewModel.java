/*
 * Backs the room configurator screen's toolbar, question list, error view and loading row with one
 * PropertyStore keyed by RoomConfiguratorViewModelProperties. Typed setters and getters go through
 * setValue and getValue. Data-binding callbacks are attached through an ObservableBinding over the
 * store's change stream. The store also supplies the event source and holds the dismiss and back
 * listeners. The attach, detach and cancel calls are forwarded to the store, and equality and hash
 * code depend only on the store.
 */
package brarorex;

import app.binding.ObservableBinding;
import app.content.ToolbarModel;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;
import com.dralanor.scratch.core.event.CancellableGroup;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

public abstract class BaseRoomConfiguratorViewModel implements RoomConfiguratorViewModel {
    private final PropertyStore store = new PropertyStore();
    /**
     * This initializer calls createObservable, which reads store, so the store field has to stay
     * above this one; in the other order it would still be null here.
     */
    private ObservableBinding binder = new ObservableBinding(this, createObservable());

    BaseRoomConfiguratorViewModel() {
    }

    public void setToolbar(ToolbarModel toolbarModel) {
        setValue(RoomConfiguratorViewModelProperties.toolbar, toolbarModel);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.unsubscribe(callback);
    }

    /**
     * Returns the store's own CancellableGroup. Subclasses that keep a separate group field of the
     * same name hold a different object.
     */
    public CancellableGroup getEventSource() {
        return store.getEventSource();
    }

    public <T> void setValue(PropertyKey<T> propertyKey, T value) {
        store.set(propertyKey, value);
    }

    @Override
    public final void attach() {
        store.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> propertyKey) {
        return store.observeProperty(propertyKey);
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    /**
     * Both listeners are kept by the store, not by this class, so they are compared by equals and
     * hashCode together with the property values.
     */
    public void setOnDismissListener(Runnable runnable) {
        this.store.setOnDismissListener(runnable);
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    public void setOnBackListener(Runnable runnable) {
        this.store.setOnBackListener(runnable);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The check is against the base class, so any two subclasses whose stores are equal are
        // treated as equal.
        if (!(obj instanceof BaseRoomConfiguratorViewModel)) {
            return false;
        }
        BaseRoomConfiguratorViewModel baseRoomConfiguratorViewModel = (BaseRoomConfiguratorViewModel) obj;
        return this.store.equals(baseRoomConfiguratorViewModel.store);
    }

    @Override
    public HiddenToggleItem getLoadingViewModel() {
        return getValue(RoomConfiguratorViewModelProperties.loadingViewModel);
    }

    @Override
    public ToolbarModel getToolbar() {
        return getValue(RoomConfiguratorViewModelProperties.toolbar);
    }

    public <T> T getValue(PropertyKey<T> propertyKey) {
        return store.get(propertyKey);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    @Override
    public ImageLabelActionView getErrorViewModel() {
        return getValue(RoomConfiguratorViewModelProperties.errorViewModel);
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return store.observeChanges();
    }

    @Override
    public ItemsModel getQuestionsViewModel() {
        return getValue(RoomConfiguratorViewModelProperties.questionsViewModel);
    }

    public void setErrorViewModel(ImageLabelActionView imageLabelActionView) {
        setValue(RoomConfiguratorViewModelProperties.errorViewModel, imageLabelActionView);
    }

    public void setLoadingViewModel(HiddenToggleItem hiddenToggleItem) {
        setValue(RoomConfiguratorViewModelProperties.loadingViewModel, hiddenToggleItem);
    }

    public void setQuestionsViewModel(ItemsModel itemsModel) {
        setValue(RoomConfiguratorViewModelProperties.questionsViewModel, itemsModel);
    }
}
