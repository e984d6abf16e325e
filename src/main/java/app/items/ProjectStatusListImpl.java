/*
 * Keeps a status list's item list and hidden flag in a PropertyStore, with the same delegation
 * pattern as the item base. Instances come from Builder, which opens an edit on the store through
 * createStore, collects values, fills the isHidden default in applyDefaults and then commits the
 * edit. Data-binding callbacks are registered with an ObservableBinding that the constructor wires
 * to the store's change stream.
 */
package app.items;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;
import java.util.Map;

public class ProjectStatusListImpl implements ProjectStatusList {
    private final PropertyStore store = new PropertyStore();
    private ObservableBinding binder;

    /**
     * Package-private; callers outside the package use builder() instead.
     */
    ProjectStatusListImpl() {
        this.binder = new ObservableBinding(this, this.observeState());
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.binder.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.binder.unsubscribe(callback);
    }

    @Override
    public final void attach() {
        this.store.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return this.store.observeProperty(key);
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ProjectStatusListImpl)) return false;
        ProjectStatusListImpl other = (ProjectStatusListImpl) object;
        return this.store.equals(other.store);
    }

    @Override
    public List<ProjectStatusItem> getItemList() {
        return this.getProperty(ProjectStatusListProperties.itemList);
    }

    // Defaults isHidden to false when no value was set.
    public void applyDefaults(PropertyValues propertyValues) {
        Property2 hiddenKey = ProjectStatusListProperties.isHidden;
        // A non-null isHidden already present in the edit is kept; only a null one is defaulted.
        if (propertyValues.get(hiddenKey) != null) return;
        // The default is not stored as Boolean.FALSE directly: a map with "value" set to false is
        // read through BooleanAttributeReader, and its result is stored.
        Map map = MapBuilder.create().put("value", Boolean.FALSE).build();
        propertyValues.set(hiddenKey, new BooleanAttributeReader().readValue(Boolean.class, map));
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return this.getProperty(ProjectStatusListProperties.isHidden);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return this.store.getValue(key);
    }

    public SCRATCHObservable<ChangeEvent> observeState() {
        return this.store.observeChanges();
    }

    /**
     * Synchronized on the list; Builder calls it once, in its constructor, to get the
     * PropertyValues it fills.
     */
    public synchronized PropertyValues createStore() {
        return this.store.edit();
    }

    /**
     * One Builder owns one list and one edit, both created up front, so build returns the same
     * instance every time it is called.
     */
    public static class Builder {
        private final ProjectStatusListImpl list;
        private final PropertyValues values;

        Builder() {
            this.list = new ProjectStatusListImpl();
            this.values = this.list.createStore();
        }

        public ProjectStatusListImpl build() {
            // Defaults are applied before commit so that the isHidden fallback is part of the
            // committed edit.
            this.list.applyDefaults(this.values);
            this.values.commit();
            return this.list;
        }

        /**
         * Returns this so the call can chain into build().
         */
        public Builder setItemList(List<ProjectStatusItem> list) {
            this.values.set(ProjectStatusListProperties.itemList, list);
            return this;
        }
    }
}
