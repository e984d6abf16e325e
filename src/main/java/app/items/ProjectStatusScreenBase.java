/*
 * Abstract screen model that keeps the toolbar and status list in a PropertyStore and exposes them
 * to data binding through an ObservableBinding on the store's change stream. Single values are
 * written with setProperty, while builder opens an edit on the store whose values are committed by
 * apply. The store also supplies the event source that subclasses pass to tasks and subscriptions,
 * and it holds the back and dismiss listeners.
 */
package app.items;

import app.binding.ObservableBinding;
import app.content.ToolbarModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class ProjectStatusScreenBase implements ProjectStatusScreen {
    private final PropertyStore store = new PropertyStore();
    private ObservableBinding binder;

    ProjectStatusScreenBase() {
        // Relies on the store field being initialised before the constructor body runs.
        this.binder = new ObservableBinding(this, this.observeState());
    }

    public <T> void setProperty(PropertyKey<T> key, T value) {
        this.store.setValue(key, value);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.binder.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.binder.unsubscribe(callback);
    }

    /**
     * Synchronized on the screen; each call opens a new edit through the store, and builder uses
     * one edit per Builder.
     */
    public synchronized PropertyValues getStore() {
        return this.store.edit();
    }

    @Override
    public final void attach() {
        this.store.attach();
    }

    @Override
    public ProjectStatusList getProjectStatuses() {
        return this.getProperty(ProjectStatusScreenProperties.projectStatuses);
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return this.store.observeProperty(key);
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    public void setOnDismissListener(Runnable onDismissListener) {
        this.store.setOnDismissListener(onDismissListener);
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    public void setOnBackListener(Runnable onBackListener) {
        this.store.setOnBackListener(onBackListener);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ProjectStatusScreenBase)) return false;
        ProjectStatusScreenBase other = (ProjectStatusScreenBase) object;
        return this.store.equals(other.store);
    }

    @Override
    public ToolbarModel getToolbar() {
        return this.getProperty(ProjectStatusScreenProperties.toolbar);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return this.store.getValue(key);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> observeState() {
        return this.store.observeChanges();
    }

    /**
     * Set directly, unlike the toolbar, which is written only through Builder.
     */
    public void setProjectStatuses(ProjectStatusList projectStatuses) {
        this.setProperty(ProjectStatusScreenProperties.projectStatuses, projectStatuses);
    }

    /**
     * Each call wraps a fresh edit, so the values set on it are committed only by apply.
     */
    public Builder builder() {
        return new Builder(this.getStore());
    }

    /**
     * The presenter passes this to repository subscriptions and save tasks.
     */
    public CancellableGroup getEventSource() {
        return this.store.getEventSource();
    }

    /**
     * Does not create its edit itself: it receives one from getStore and commits it in apply.
     */
    public static class Builder {
        private final PropertyValues values;

        Builder(PropertyValues propertyValues) {
            this.values = propertyValues;
        }

        /**
         * Returns nothing, so it ends a setter chain.
         */
        public void apply() {
            this.values.commit();
        }

        public Builder setToolbar(ToolbarModel toolbarModel) {
            this.values.set(ProjectStatusScreenProperties.toolbar, toolbarModel);
            return this;
        }
    }
}
