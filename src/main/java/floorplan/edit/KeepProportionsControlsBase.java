/*
 * Stores the resize panel's values in a PropertyStore under KeepProportionsBinding's keys, and
 * relays store changes to Android data-binding callbacks through an ObservableBinding. The
 * measurement fields are written directly with setDimension. The icon, texts and switch are
 * written together through the editor returned by edit(), which wraps one store transaction ended
 * by commit(). Lifecycle calls and per-key observation are forwarded to the store.
 */
package floorplan.edit;

import app.binding.ObservableBinding;

import app.property.ChangeEvent;

import app.property.PropertyKey;

import app.property.PropertyStore;

import app.property.PropertyValues;

import app.icon.IconModel;

import app.text2.TextItem;

import app.toggle.Toggle;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import measurement.MeasureFields;

public class KeepProportionsControlsBase implements KeepProportionsControls {
    /**
     * Must precede binder: binder's initializer calls observeChanges(), which reads this field,
     * and field initializers run in textual order.
     */
    private final PropertyStore store = new PropertyStore();
    private ObservableBinding binder = new ObservableBinding(this, observeChanges());

    KeepProportionsControlsBase() {
    }

    @Override
    public TextItem getKeepProportionsExplanation() {
        return readProperty(KeepProportionsBinding.keepProportionsExplanationProperty);
    }

    @Override
    public TextItem getKeepProportionsName() {
        return readProperty(KeepProportionsBinding.keepProportionsNameProperty);
    }

    @Override
    public Toggle getKeepProportionsSwitch() {
        return readProperty(KeepProportionsBinding.keepProportionsSwitchProperty);
    }

    @Override
    public IconModel getKeepProportionsImage() {
        return readProperty(KeepProportionsBinding.keepProportionsImageProperty);
    }

    @Override
    public Boolean isHidden() {
        return readProperty(KeepProportionsBinding.isHiddenProperty);
    }

    public <T> T readProperty(PropertyKey<T> propertyKey) {
        return this.store.get(propertyKey);
    }

    /**
     * Writes one key straight to the store, outside any transaction obtained from
     * beginTransaction.
     */
    public <T> void setProperty(PropertyKey<T> propertyKey, T value) {
        this.store.set(propertyKey, value);
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return this.store.observeChanges();
    }

    public com.dralanor.scratch.core.event.CancellableGroup getEventSource() {
        return this.store.getSubscriptionManager();
    }

    /**
     * Synchronized so that concurrent callers obtain store.edit() one at a time.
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

    @Override
    public MeasureFields getDimension() {
        return readProperty(KeepProportionsBinding.dimensionProperty);
    }

    public void setDimension(MeasureFields measureFields) {
        setProperty(KeepProportionsBinding.dimensionProperty, measureFields);
    }

    /**
     * Equality and hash depend on the store alone; the instanceof test accepts any subclass, so
     * two instances with equal stores are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeepProportionsControlsBase)) {
            return false;
        }
        return this.store.equals(((KeepProportionsControlsBase) obj).store);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    /**
     * Each call opens a new transaction, so an editor's with-calls belong to its own transaction
     * and are finished by its commit().
     */
    public KeepProportionsEditor edit() {
        return new KeepProportionsEditor(beginTransaction());
    }

    /**
     * Fluent wrapper over one PropertyValues transaction: each with-call puts one key and returns
     * the same editor for chaining; it covers neither the dimension nor the hidden flag.
     */
    public static class KeepProportionsEditor {
        private final PropertyValues transaction;

        KeepProportionsEditor(PropertyValues propertyValues) {
            this.transaction = propertyValues;
        }

        public KeepProportionsEditor withKeepProportionsExplanation(TextItem textItem) {
            this.transaction.put(KeepProportionsBinding.keepProportionsExplanationProperty, textItem);
            return this;
        }

        public KeepProportionsEditor withKeepProportionsName(TextItem textItem) {
            this.transaction.put(KeepProportionsBinding.keepProportionsNameProperty, textItem);
            return this;
        }

        public KeepProportionsEditor withKeepProportionsSwitch(Toggle toggle) {
            this.transaction.put(KeepProportionsBinding.keepProportionsSwitchProperty, toggle);
            return this;
        }

        public KeepProportionsEditor withKeepProportionsImage(IconModel iconModel) {
            this.transaction.put(KeepProportionsBinding.keepProportionsImageProperty, iconModel);
            return this;
        }

        /**
         * KeepProportionsPresenter.bindSwitch chains all four with-calls and then commits here.
         */
        public void commit() {
            this.transaction.commit();
        }
    }
}
