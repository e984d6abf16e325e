/*
 * Holds a confirm dialog's message label and its confirm and cancel buttons in a PropertyStore
 * keyed by ConfirmDialogBindings. An ObservableBinding, built when the object is created, exposes
 * the store's change stream to data-binding callbacks. Getters and setters are thin lookups on the
 * store, and lifecycle calls and equality delegate to it as well.
 */
package app.dialog2;

import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;
import app.button.ButtonModel;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class BaseConfirmDialog implements ConfirmDialogView {
    /**
     * Must stay declared above the initializer block, because that block reads the store's change
     * stream through createObservable.
     */
    private final PropertyStore store = new PropertyStore();
    private ObservableBinding binder;

    {
        // Instance initializer, so it runs before any constructor body. The binder is therefore
        // ready before a subclass can register callbacks.
        this.binder = new ObservableBinding(this, this.createObservable());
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
    public final void release() {
        this.store.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(final PropertyKey<T> propertyKey) {
        return this.store.observe(propertyKey);
    }

    @Override
    public TextItem getMessageLabel() {
        return this.getValue(ConfirmDialogBindings.messageLabel);
    }

    @Override
    public ButtonModel getCancelButton() {
        return this.getValue(ConfirmDialogBindings.cancelButton);
    }

    /**
     * Holds this object's monitor while the store cancels. release and detach do not, and they are
     * final where this method is not.
     */
    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Equality ignores the concrete subclass and compares only the stores' contents.
        if (!(o instanceof BaseConfirmDialog)) {
            return false;
        }
        final BaseConfirmDialog baseConfirmDialog = (BaseConfirmDialog)o;
        return this.store.equals(baseConfirmDialog.store);
    }

    public <T> T getValue(final PropertyKey<T> propertyKey) {
        return this.store.get(propertyKey);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    /**
     * Captured once by the binder during construction.
     */
    public SCRATCHObservable<ChangeEvent> createObservable() {
        return this.store.changes();
    }

    @Override
    public ButtonModel getConfirmButton() {
        return this.getValue(ConfirmDialogBindings.confirmButton);
    }

    public void setCancelButton(final ButtonModel buttonModel) {
        this.setValue(ConfirmDialogBindings.cancelButton, buttonModel);
    }

    public void setConfirmButton(final ButtonModel buttonModel) {
        this.setValue(ConfirmDialogBindings.confirmButton, buttonModel);
    }

    public void setMessageLabel(final TextItem textItem) {
        this.setValue(ConfirmDialogBindings.messageLabel, textItem);
    }

    /**
     * Generic write that the three typed setters route through. Any ConfirmDialogBindings key can
     * also be set directly.
     */
    public <T> void setValue(final PropertyKey<T> propertyKey, final T t) {
        this.store.put(propertyKey, t);
    }
}
