/*
 * Keeps the field label, text field, unit label and hidden flag of a measurement field in one
 * PropertyStore, and every getter reads from it. Views bound through observe or the data-binding
 * callbacks therefore see each change. The Builder writes into a staged state taken from
 * store.newState(), so the label, unit and text field change together. setContent and refresh
 * write to the store directly. cancel and detach are passed on to the store.
 */
package app.estimator4;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import app.textfield.EditTextStateModel;

import com.dralanor.scratch.core.event.CancellableGroup;
import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * A measurement field whose label, text field, unit label and visibility live in a PropertyStore
 * under the MeasurementFieldProperties keys.
 */
public abstract class AbstractMeasurementField implements MeasurementModel {
    private final PropertyStore store = new PropertyStore();
    /**
     * Bridges the store's change stream to data-binding callbacks, with this field as the observed
     * object.
     */
    private final ObservableBinding binding = new ObservableBinding(this, store.changes());

    /**
     * Stages the label, unit placeholder and text field; build() commits them together.
     */
    public static class Builder {
        /**
         * The staged state from builder(); each setter writes into it and returns the same builder
         * for chaining.
         */
        private final PropertyValues values;

        Builder(PropertyValues values) {
            this.values = values;
        }

        public Builder withLabel(TextItem label) {
            values.set(MeasurementFieldProperties.FIELD_LABEL, label);
            return this;
        }

        public Builder withPlaceholder(TextItem placeholder) {
            // Written under UNIT_LABEL, the same key that setContent and getUnitLabel use, so the
            // placeholder becomes the unit label.
            values.set(MeasurementFieldProperties.UNIT_LABEL, placeholder);
            return this;
        }

        public Builder withKeyboard(EditTextStateModel textField) {
            values.set(MeasurementFieldProperties.TEXT_FIELD, textField);
            return this;
        }

        public void build() {
            values.commit();
        }
    }

    public Builder builder() {
        // Each call starts a new staged state, so two builders do not share values.
        return new Builder(store.newState());
    }

    /**
     * Shows the field unless it was hidden on purpose.
     */
    public void refresh() {
        // Only a flag that was never set is set to FALSE. An explicit TRUE stays, so a field
        // hidden on purpose stays hidden.
        if (store.get(MeasurementFieldProperties.IS_HIDDEN) == null) {
            store.set(MeasurementFieldProperties.IS_HIDDEN, Boolean.FALSE);
        }
    }

    /**
     * Replaces the unit label shown beside the text field.
     */
    public void setContent(TextItem unitLabel) {
        store.set(MeasurementFieldProperties.UNIT_LABEL, unitLabel);
    }

    /**
     * Subscriptions the field makes while it lives; cancel() ends them.
     */
    public CancellableGroup getSubscriptionManager() {
        return store.getEvents();
    }

    @Override
    public TextItem getFieldLabel() {
        return store.get(MeasurementFieldProperties.FIELD_LABEL);
    }

    @Override
    public EditTextStateModel getTextField() {
        return store.get(MeasurementFieldProperties.TEXT_FIELD);
    }

    @Override
    public TextItem getUnitLabel() {
        return store.get(MeasurementFieldProperties.UNIT_LABEL);
    }

    @Override
    public Boolean isHidden() {
        // Boxed, and null until refresh or another write sets IS_HIDDEN.
        return store.get(MeasurementFieldProperties.IS_HIDDEN);
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observe(key);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public final void detach() {
        store.detach();
    }
}
