/*
 * Checkbox-style choice view model that keeps its values in one PropertyStore keyed by
 * ChoiceItemProperties. Getters read from the store, and edit() returns a builder that puts values
 * into the store's property bag and finishes with apply(). An ObservableBinding relays the store's
 * change events to data-binding callbacks. equals and hashCode compare only the stores.
 */
package choice;

import app.binding.ObservableBinding;
import app.question.CountableQuestion;

import androidx.databinding.Observable;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class ChoiceItemModel extends ChoiceModel {

    /**
     * Field initializers run before the constructor body, so the store exists when the constructor
     * asks it for its observable.
     */
    private final PropertyStore observables = new PropertyStore();
    private ObservableBinding bindingDelegate;

    ChoiceItemModel() {
        // The binding listens to the store's ChangeEvent stream, and callback registration is
        // delegated to it.
        this.bindingDelegate = new ObservableBinding(this, getObservable());
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        bindingDelegate.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        bindingDelegate.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public final void clear() {
        observables.clear();

    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
        return observables.observe(property);
    }

    @Override
    public synchronized void cancel() {
        observables.cancel();
    }

    @Override
    public final void detach() {
        observables.detach();
    }

    public <T> T getValue(PropertyKey<T> key) {
        return observables.get(key);
    }

    public SCRATCHObservable<ChangeEvent> getObservable() {
        return observables.observable();
    }

    /**
     * Kept consistent with equals, which also looks only at the store.
     */
    @Override public int hashCode() {
        return observables.hashCode();
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ChoiceItemModel)) return false;
        ChoiceItemModel that = (ChoiceItemModel) obj;
        return observables.equals(that.observables);
    }

    @Override
    public Boolean isEnabled() {
        // Returns the boxed value from the store with no default, so callers that unbox depend on
        // what was stored under isEnabled.
        return getValue(ChoiceItemProperties.isEnabled);
    }

    @Override
    public Boolean isHidden() {
        return getValue(ChoiceItemProperties.isHidden);
    }

    @Override
    public CountableQuestion getChoiceViewModel() {
        return getValue(ChoiceItemProperties.choiceViewModel);
    }

    @Override
    public SpecificationListModel getSpecificationModel() {
        return getValue(ChoiceItemProperties.specificationListContainer);
    }

    /**
     * The chained setters only put into the bag, and apply() calls PropertyValues.apply. A chain
     * therefore ends with apply(), as ChoiceItemViewModel.setArguments does.
     */
    public static class ChoiceItemModelBuilder {
        private final PropertyValues propertyBag;

        ChoiceItemModelBuilder(PropertyValues propertyBag) {
            this.propertyBag = propertyBag;
        }

        public void apply() {
            propertyBag.apply();
        }

        public ChoiceItemModelBuilder setChoiceViewModel(CountableQuestion choiceViewModel) {
            this.propertyBag.put(ChoiceItemProperties.choiceViewModel, choiceViewModel);
            return this;
        }

        public ChoiceItemModelBuilder setSpecificationModel(SpecificationListModel specificationModel) {
            this.propertyBag.put(ChoiceItemProperties.specificationListContainer, specificationModel);
            return this;
        }
    }

    /**
     * Used by ChoiceItemViewModel.setArguments to store the checkbox view and the specification
     * model in one edit.
     */
    public ChoiceItemModelBuilder edit() {
        return new ChoiceItemModelBuilder(getPropertyBag());
    }

    /**
     * Synchronized like cancel, so reading the bag and cancelling the store don't interleave on
     * one instance.
     */
    public synchronized PropertyValues getPropertyBag() {
        return observables.values();
    }
}
