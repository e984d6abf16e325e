/*
 * Base view model for content screens that keeps every property in one PropertyStore. Typed
 * getters and setters go through getValue and setValue with ContentProperties keys, the store's
 * change stream feeds an ObservableBinding that serves Android data-binding callbacks, and reset,
 * cancel, detach and the dismiss and back listeners are passed on to the store.
 */
package app.content2;

import app.binding.ObservableBinding;

import app.content.ToolbarModel;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import app.text2.TextItem;

import androidx.databinding.Observable;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class AbstractContentViewModel implements ContentViewModel {
    private final PropertyStore mediator = new PropertyStore();
    /**
     * Must stay below the store field: field initializers run in order, and changes() reads the
     * store, which would still be null if it were declared after this.
     */
    private ObservableBinding binding = new ObservableBinding(this, changes());

    /**
     * Package-private, so only classes in app.content2 can extend it.
     */
    AbstractContentViewModel() {
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.unsubscribe(callback);
    }

    @Override
    public final void reset() {
        this.mediator.reset();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return this.mediator.observe(key);
    }

    /**
     * Only cancel synchronizes on the instance; the other store calls here do not.
     */
    @Override
    public synchronized void cancel() {
        this.mediator.cancel();
    }

    public void setOnDismissListener(Runnable runnable) {
        this.mediator.setOnDismissListener(runnable);
    }

    @Override
    public final void detach() {
        this.mediator.detach();
    }

    public void setOnBackListener(Runnable runnable) {
        this.mediator.setOnBackListener(runnable);
    }

    /**
     * Equality and hashCode both rest on the stores, so two instances with equal stores are equal
     * whatever their subclass, unless a subclass overrides these.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbstractContentViewModel)) {
            return false;
        }
        return this.mediator.equals(((AbstractContentViewModel) obj).mediator);
    }

    @Override
    public TextItem getText() {
        return getValue(ContentProperties.TEXT);
    }

    @Override
    public ToolbarModel getToolbar() {
        return getValue(ContentProperties.TOOLBAR);
    }

    public <T> T getValue(PropertyKey<T> propertyKey) {
        return this.mediator.getValue(propertyKey);
    }

    public int hashCode() {
        return this.mediator.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> changes() {
        return this.mediator.changes();
    }

    public void setText(TextItem textItem) {
        setValue(ContentProperties.TEXT, textItem);
    }

    public void setToolbar(ToolbarModel toolbarModel) {
        setValue(ContentProperties.TOOLBAR, toolbarModel);
    }

    public <T> void setValue(PropertyKey<T> propertyKey, T t) {
        this.mediator.setValue(propertyKey, t);
    }
}
