/*
 * Base view model for the categories screen. It keeps toolbar, description and category list in
 * one PropertyStore, keyed by the ObjectCategoriesProperties constants. Setters write into the
 * store and getters read from it. The ObservableBinding built in the constructor turns the store's
 * change stream into data-binding callbacks. Lifecycle calls, event group and dismiss and back
 * listeners are all delegated to the same store.
 */
package app.editplan;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.content.ToolbarModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public abstract class ObjectCategoriesViewModel implements ObjectCategoriesView {
    private final PropertyStore observableState = new PropertyStore();
    private ObservableBinding dataBinder;

    ObjectCategoriesViewModel() {
        // Runs after the store field is initialised, so the binding subscribes to the change
        // observable of this instance's own store.
        this.dataBinder = new ObservableBinding(this, this.createObservable());
    }

    /**
     * AddObjectPresenter2 hands this group to its repository subscription.
     */
    public com.dralanor.scratch.core.event.CancellableGroup getEvents() {
        return this.observableState.getEvents();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.dataBinder.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.dataBinder.unsubscribe(callback);
    }

    public <T> void setProperty(PropertyKey<T> key, T value) {
        this.observableState.put(key, value);
    }

    @Override
    public final void release() {
        this.observableState.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return this.observableState.observe(key);
    }

    @Override
    public List<ActionItemContract> getObjectCategories() {
        return this.getProperty(ObjectCategoriesProperties.objectCategories);
    }

    @Override
    public synchronized void cancel() {
        this.observableState.cancel();
    }

    public void setOnDismissListener(Runnable listener) {
        this.observableState.setOnDismissListener(listener);
    }

    @Override
    public final void detach() {
        this.observableState.detach();
    }

    public void setOnBackListener(Runnable listener) {
        this.observableState.setOnBackListener(listener);
    }

    @Override
    public boolean equals(Object object) {
        // Equality depends only on store contents, so two instances of different subclasses with
        // equal stores compare equal; hashCode uses the same store to stay consistent.
        if (this == object) {
            return true;
        } else if (!(object instanceof ObjectCategoriesViewModel)) {
            return false;
        } else {
            ObjectCategoriesViewModel that = (ObjectCategoriesViewModel)object;
            return this.observableState.equals(that.observableState);
        }
    }

    @Override
    public ToolbarModel getToolbar() {
        return this.getProperty(ObjectCategoriesProperties.toolbar);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return this.observableState.get(key);
    }

    @Override
    public int hashCode() {
        return this.observableState.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return this.observableState.createChangeObservable();
    }

    @Override
    public TextItem getDescription() {
        return this.getProperty(ObjectCategoriesProperties.description);
    }

    public void setDescription(TextItem description) {
        this.setProperty(ObjectCategoriesProperties.description, description);
    }

    public void setObjectCategories(List<ActionItemContract> objectCategories) {
        this.setProperty(ObjectCategoriesProperties.objectCategories, objectCategories);
    }

    public void setToolbar(ToolbarModel toolbar) {
        this.setProperty(ObjectCategoriesProperties.toolbar, toolbar);
    }
}
