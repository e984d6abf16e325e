/*
 * Stores the slider and degrees label in a PropertyStore under DegreesBinding's keys, and relays
 * store changes to Android data-binding callbacks through an ObservableBinding. There is no
 * setProperty here. Values are written by chaining with-calls on the editor from edit(), which
 * wraps a store transaction, and finishing with commit(). Lifecycle calls and per-key observation
 * go straight to the store.
 */
package floorplan.edit;

import app.binding.ObservableBinding;

import app.property.ChangeEvent;

import app.property.PropertyKey;

import app.property.PropertyStore;

import app.property.PropertyValues;

import app.text2.TextItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import slider.ValueRange;

public abstract class DegreesControlsBase implements DegreesControls {
    /**
     * Must stay declared before binder, because binder's initializer calls observeChanges(), which
     * reads this field, and field initializers run top to bottom.
     */
    private final PropertyStore store = new PropertyStore();
    private ObservableBinding binder = new ObservableBinding(this, observeChanges());

    DegreesControlsBase() {
    }

    @Override
    public ValueRange getSlider() {
        return readProperty(DegreesBinding.sliderProperty);
    }

    @Override
    public TextItem getDegreesLabel() {
        return readProperty(DegreesBinding.degreesLabelProperty);
    }

    @Override
    public Boolean isHidden() {
        return readProperty(DegreesBinding.isHiddenProperty);
    }

    public <T> T readProperty(PropertyKey<T> propertyKey) {
        return this.store.get(propertyKey);
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return this.store.observeChanges();
    }

    public com.dralanor.scratch.core.event.CancellableGroup getEventSource() {
        return this.store.getSubscriptionManager();
    }

    /**
     * Synchronized so that concurrent callers obtain store.edit() one at a time; edit() builds its
     * editor on the result.
     */
    public synchronized PropertyValues beginTransaction() {
        return this.store.edit();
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

    /**
     * Equality and hash come from the store alone; any subclass passes the instanceof test, so
     * equal stores make instances equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DegreesControlsBase)) {
            return false;
        }
        return this.store.equals(((DegreesControlsBase) obj).store);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    /**
     * Each call opens a new transaction, so with-calls on one editor are finished only by that
     * editor's commit().
     */
    public DegreesControlsEditor edit() {
        return new DegreesControlsEditor(beginTransaction());
    }

    /**
     * Thin fluent wrapper over one PropertyValues transaction: each with-call puts one key and
     * returns the same editor, and it offers no setter for the hidden flag.
     */
    public static class DegreesControlsEditor {
        private final PropertyValues transaction;

        DegreesControlsEditor(PropertyValues propertyValues) {
            this.transaction = propertyValues;
        }

        public DegreesControlsEditor withSlider(ValueRange valueRange) {
            this.transaction.put(DegreesBinding.sliderProperty, valueRange);
            return this;
        }

        public DegreesControlsEditor withDegreesLabel(TextItem textItem) {
            this.transaction.put(DegreesBinding.degreesLabelProperty, textItem);
            return this;
        }

        public void commit() {
            this.transaction.commit();
        }
    }
}
