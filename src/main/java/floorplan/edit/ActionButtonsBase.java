/*
 * Holds the state of four action buttons and a hidden flag in a PropertyStore, keyed by the static
 * keys in ActionButtonsBinding. Getters read and setters write through readProperty and
 * setProperty. An ObservableBinding built over the store's change stream relays those changes to
 * Android data-binding callbacks. Lifecycle calls (onStart, cancel, detach) and per-key
 * observation are forwarded to the same store, and subclasses must supply onActionSelected, which
 * this abstract class leaves unimplemented.
 */
package floorplan.edit;

import app.binding.ObservableBinding;

import app.property.ChangeEvent;

import app.property.PropertyKey;

import app.property.PropertyStore;

import app.button.ButtonModel;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class ActionButtonsBase implements ActionButtonsPresenter {
    /**
     * Must stay declared before binder: field initializers run in textual order, and binder's
     * initializer calls observeChanges(), which reads this field, so swapping the two would hand
     * the binding a null store.
     */
    private final PropertyStore store = new PropertyStore();
    /**
     * Pairs this object with the store's change stream, so callbacks added through
     * addOnPropertyChangedCallback are driven by store changes.
     */
    private ObservableBinding binder = new ObservableBinding(this, observeChanges());

    ActionButtonsBase() {
    }

    @Override
    public ButtonModel getActionButton1() {
        return readProperty(ActionButtonsBinding.actionButton1Property);
    }

    @Override
    public ButtonModel getActionButton2() {
        return readProperty(ActionButtonsBinding.actionButton2Property);
    }

    @Override
    public ButtonModel getActionButton3() {
        return readProperty(ActionButtonsBinding.actionButton3Property);
    }

    @Override
    public ButtonModel getActionButton4() {
        return readProperty(ActionButtonsBinding.actionButton4Property);
    }

    @Override
    public Boolean isHidden() {
        return readProperty(ActionButtonsBinding.isHiddenProperty);
    }

    public <T> T readProperty(PropertyKey<T> propertyKey) {
        return this.store.get(propertyKey);
    }

    public <T> void setProperty(PropertyKey<T> propertyKey, T value) {
        this.store.set(propertyKey, value);
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return this.store.observeChanges();
    }

    /**
     * Exposes the store's subscription manager; presenters pass it as the parent group for their
     * own subscriptions.
     */
    public com.dralanor.scratch.core.event.CancellableGroup getEventSource() {
        return this.store.getSubscriptionManager();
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
    public final void onStart() {
        this.store.onStart();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> propertyKey) {
        return this.store.observe(propertyKey);
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    public void setActionButton1(ButtonModel buttonModel) {
        setProperty(ActionButtonsBinding.actionButton1Property, buttonModel);
    }

    public void setActionButton2(ButtonModel buttonModel) {
        setProperty(ActionButtonsBinding.actionButton2Property, buttonModel);
    }

    public void setActionButton3(ButtonModel buttonModel) {
        setProperty(ActionButtonsBinding.actionButton3Property, buttonModel);
    }

    public void setActionButton4(ButtonModel buttonModel) {
        setProperty(ActionButtonsBinding.actionButton4Property, buttonModel);
    }

    /**
     * Equality and hashing depend only on the store, and the instanceof test checks just the base
     * type, so instances of two different subclasses compare equal when their stores do.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionButtonsBase)) {
            return false;
        }
        return this.store.equals(((ActionButtonsBase) obj).store);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }
}
