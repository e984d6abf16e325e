/*
 * Keeps the item list and the hidden flag in a PropertyStore, and lets Android data-binding
 * callbacks and SCRATCH observers watch it. The constructor connects the store's change stream to
 * an ObservableBinding, which takes the callbacks passed to addOnPropertyChangedCallback. Typed
 * getters and setters all go through getProperty and setProperty on the same store. release,
 * cancel and detach simply delegate to the store, and equality and hashing also depend on the
 * store alone.
 */
package app.projectlist;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public class ProjectItemsHolderImpl implements ProjectItemsHolder {

    private final PropertyStore properties = new PropertyStore();
    /**
     * Bound once at construction to this holder and the store's observable, and used for every
     * subscribe and unsubscribe.
     */
    private ObservableBinding propertyChangeRegistry;

    /**
     * Package-private, so only code in app.projectlist can create a holder.
     */
    ProjectItemsHolderImpl() {
        // The field initializer for properties runs before this body, so getObservable can already
        // read the store here.
        propertyChangeRegistry = new ObservableBinding(this, getObservable());
    }

    @Override
    public void addOnPropertyChangedCallback(@NonNull Observable.OnPropertyChangedCallback callback) {
        propertyChangeRegistry.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(@NonNull Observable.OnPropertyChangedCallback callback) {
        propertyChangeRegistry.unsubscribe(callback);
    }

    @Override
    public final void release() {
        properties.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(@NonNull PropertyKey<T> key) {
        return properties.observe(key);
    }

    @NonNull
    @Override
    public List<ProjectListItem> getItems() {
        return getProperty(ProjectListProperties.PROJECT_LIST);
    }

    @Override
    public synchronized void cancel() {
        // Only this delegate is synchronized, and the other lifecycle calls go straight to the
        // store.
        properties.cancel();
    }

    @Override
    public final void detach() {
        properties.detach();
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so a subclass instance can equal a plain holder whenever their stores
        // are equal.
        if (!(o instanceof ProjectItemsHolderImpl)) return false;
        ProjectItemsHolderImpl that = (ProjectItemsHolderImpl) o;
        // Two holders are equal when their stores are equal, and hashCode uses the same store to
        // stay consistent with this.
        return properties.equals(that.properties);
    }

    public  <T> T getProperty(@NonNull PropertyKey<T> key) {
        return properties.getValue(key);
    }

    public int hashCode() {

        return properties.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getProperty(ProjectListProperties.IS_HIDDEN);
    }

    public SCRATCHObservable<ChangeEvent> getObservable() {
        return properties.getObservable();
    }

    public void setIsHidden(Boolean isHidden) {
        setProperty(ProjectListProperties.IS_HIDDEN, isHidden);
    }

    public void setItems(@NonNull List<ProjectListItem> items) {
        setProperty(ProjectListProperties.PROJECT_LIST, items);
    }

    public com.dralanor.scratch.core.event.CancellableGroup getEvents() {
        return properties.getEvents();
    }

    /**
     * The single write path for every setter here, so all values live in the one store that the
     * observers watch.
     */
    public <T> void setProperty(@NonNull PropertyKey<T> key, T value) {
        properties.setValue(key, value);
    }
}
