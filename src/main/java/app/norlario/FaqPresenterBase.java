/*
 * Stores the FAQ presenter's toolbar, loading, content and error models in a PropertyStore and
 * exposes them to data binding. Subclasses fill the models through the setters, which write
 * straight into the store instead of through an edit, and the store's change events feed the
 * binding callbacks. Lifecycle calls are forwarded to the store, and getEvents exposes its
 * CancellableGroup so subclasses can tie subscriptions to it.
 */
package app.norlario;

import app.binding.ObservableBinding;
import app.content.ToolbarModel;

import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class FaqPresenterBase implements FaqPresenter {
    private final PropertyStore store = new PropertyStore();
    /**
     * Must follow store, since field initializers run in order and observeChanges() reads store.
     */
    private ObservableBinding binding = new ObservableBinding(this, observeChanges());

    FaqPresenterBase() {
    }

    /**
     * ProductFaqPresenter passes this group as the parent of its FAQ subscription.
     */
    public CancellableGroup getEvents() {
        return this.store.getEvents();
    }

    @Override
    public HiddenToggleItem getLoading() {
        return getValue(FaqPresenterProperties.loading);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        binding.addOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        binding.removeOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    /**
     * Direct write to the store with no edit and commit step, unlike the view-model builders;
     * every setter below goes through here.
     */
    public <T> void setProperty(PropertyKey<T> key, T value) {
        store.setValue(key, value);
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
    public ImageLabelActionView getError() {
        return getValue(FaqPresenterProperties.error);
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    /**
     * Equality and hashCode depend only on the store contents.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FaqPresenterBase)) return false;
        FaqPresenterBase other = (FaqPresenterBase) obj;
        return this.store.equals(other.store);
    }

    @Override
    public ToolbarModel getToolbar() {
        return getValue(FaqPresenterProperties.toolbar);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return this.store.getValue(key);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return this.store.observeChanges();
    }

    /**
     * Stored under the key named container, while the matching getter is getContent.
     */
    public void setContent(FaqContent container) {
        setProperty(FaqPresenterProperties.container, container);
    }

    @Override
    public FaqContent getContent() {
        return getValue(FaqPresenterProperties.container);
    }

    public void setError(ImageLabelActionView error) {
        setProperty(FaqPresenterProperties.error, error);
    }

    public void setLoading(HiddenToggleItem loading) {
        setProperty(FaqPresenterProperties.loading, loading);
    }

    public void setToolbar(ToolbarModel toolbar) {
        setProperty(FaqPresenterProperties.toolbar, toolbar);
    }
}
