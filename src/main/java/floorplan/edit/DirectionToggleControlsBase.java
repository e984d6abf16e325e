/*
 * Stores the door-direction section and the hidden flag in a PropertyStore under
 * DirectionToggleBinding's keys, read and written through readProperty and setProperty. An
 * ObservableBinding over the store's change stream relays changes to Android data-binding
 * callbacks. Lifecycle calls and per-key observation are forwarded to the store.
 */
package floorplan.edit;

import app.binding.ObservableBinding;

import app.property.ChangeEvent;

import app.property.PropertyKey;

import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import app.ui3.DualButtonTitleView;

public class DirectionToggleControlsBase implements DirectionToggleControls {
    /**
     * Must precede binder: binder's initializer calls observeChanges(), which reads this field,
     * and field initializers run in textual order.
     */
    private final PropertyStore store = new PropertyStore();
    private ObservableBinding binder = new ObservableBinding(this, observeChanges());

    DirectionToggleControlsBase() {
    }

    @Override
    public Boolean isHidden() {
        return readProperty(DirectionToggleBinding.isHiddenProperty);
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
     * Subscriptions made with this group as parent, as in DirectionTogglePresenter.setArguments,
     * are tied to the store's subscription manager.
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

    @Override
    public DualButtonTitleView getDirectionToggleSection() {
        return readProperty(DirectionToggleBinding.directionToggleSectionProperty);
    }

    public void setDirectionToggleSection(DualButtonTitleView dualButtonTitleView) {
        setProperty(DirectionToggleBinding.directionToggleSectionProperty, dualButtonTitleView);
    }

    /**
     * Equality and hash rest on the store alone; the instanceof test accepts any subclass, so
     * equal stores make instances equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DirectionToggleControlsBase)) {
            return false;
        }
        return this.store.equals(((DirectionToggleControlsBase) obj).store);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }
}
