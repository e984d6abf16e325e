/*
 * Keeps an estimator item's view state in a property store keyed by EstimatorItemProperties, and
 * exposes it both through typed getters and as data-binding change notifications. Values go in one
 * at a time through setProperty, or in a batch: edit() opens a PropertyValues update, the Builder
 * stages values, and apply() commits them. The constructor connects the store's change events to
 * an ObservableBinding, which forwards them to the callbacks the view registers.
 */
package app.estimator4;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;

import app.button.ButtonModel;

import app.property.PropertyKey;
import app.property.ChangeEvent;
import app.property.PropertyValues;
import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

import app.ui3.DualButtonTitleView;

import app.text2.TextItem;

public abstract class AbstractEstimatorItem implements EstimatorItemView {
    private final PropertyStore store = new PropertyStore();
    private ObservableBinding binding;

    /**
     * Each with-method stages one value and returns the builder for chaining; apply() commits the
     * staged values together.
     */
    public static class Builder {
        private final PropertyValues values;

        Builder(PropertyValues values) {
            this.values = values;
        }

        public Builder withAddItemButton(ButtonModel button) {
            this.values.put(EstimatorItemProperties.ADD_ITEM_BUTTON, button);
            return this;
        }

        public void apply() {
            this.values.commit();
        }

        public Builder withNumberLabel(TextItem label) {
            this.values.put(EstimatorItemProperties.NUMBER_LABEL, label);
            return this;
        }

        public Builder withQuestion(TextItem question) {
            this.values.put(EstimatorItemProperties.QUESTION, question);
            return this;
        }

        public Builder withTooltipButton(ButtonModel button) {
            this.values.put(EstimatorItemProperties.TOOLTIP_BUTTON, button);
            return this;
        }

        public Builder withUnitToggle(DualButtonTitleView toggle) {
            this.values.put(EstimatorItemProperties.UNIT_TOGGLE, toggle);
            return this;
        }
    }

    /**
     * createObservable reads the store, which its field initialiser has already created before
     * this constructor body runs.
     */
    AbstractEstimatorItem() {
        this.binding = new ObservableBinding(this, createObservable());
    }

    public <T> void setProperty(PropertyKey<T> key, T value) {
        this.store.set(key, value);
    }

    @Override
    public ButtonModel getTooltipButton (){
        return getProperty(EstimatorItemProperties.TOOLTIP_BUTTON);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binding.addBindingListener(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binding.removeBindingListener(callback);
    }

    /**
     * Synchronized, like cancel, so starting an update and cancelling one never run at the same
     * time on the same item.
     */
    public synchronized PropertyValues beginUpdate() {
        return store.startUpdate();
    }

    @Override
    public final void unbindAll() {
        this.store.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return this.store.observe(key);
    }

    @Override
    public TextItem getNumberLabel() {
        return getProperty(EstimatorItemProperties.NUMBER_LABEL);
    }

    @Override
    public List<EstimatorState2> getItems() {
        return getProperty(EstimatorItemProperties.ITEMS);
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
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof AbstractEstimatorItem)) {
            return false;
        }
        AbstractEstimatorItem other = (AbstractEstimatorItem) obj;
        return this.store.equals(other.store);
    }

    @Override
    public ButtonModel getAddItemButton() {
        return getProperty(EstimatorItemProperties.ADD_ITEM_BUTTON);
    }

    @Override
    public TextItem getQuestion() {
        return getProperty(EstimatorItemProperties.QUESTION);
    }

    @Override
    public DualButtonTitleView getUnitToggle() {
        return getProperty(EstimatorItemProperties.UNIT_TOGGLE);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    public <T> T getProperty(PropertyKey<T> propertyKey) {
        return this.store.get(propertyKey);
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return this.store.observeEvents();
    }

    /**
     * AbstractDimensionItem overrides this to number and bind rows before they are stored.
     */
    public void setItems(List<EstimatorState2> items) {
        setProperty(EstimatorItemProperties.ITEMS, items);
    }

    /**
     * Each call opens a new update, which the returned builder commits on apply().
     */
    public Builder edit() {
        return new Builder(beginUpdate());
    }
}
