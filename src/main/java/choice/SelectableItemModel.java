/*
 * Radio-style counterpart of ChoiceItemModel that keeps its values in one PropertyStore keyed by
 * SelectableItemProperties. Values are written through setValue-backed setters rather than a
 * builder, and an ObservableBinding relays the store's change events to data-binding callbacks.
 * equals and hashCode compare only the stores. The item view model type here is
 * app.question.ChoiceItemModel, not this package's ChoiceItemModel.
 */
package choice;

import app.binding.ObservableBinding;
import app.question.ChoiceItemModel;

import androidx.databinding.Observable;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class SelectableItemModel extends SelectableBaseModel {

    /**
     * Initialized before the constructor body runs, so the binding can take the store's observable
     * there.
     */
    private final PropertyStore observables = new PropertyStore();
    private ObservableBinding bindingDelegate;

    SelectableItemModel() {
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

    /**
     * Writes one key straight into the store, unlike ChoiceItemModel, which goes through a
     * property bag and apply().
     */
    public <T> void setValue(PropertyKey<T> key, T value) {
        observables.set(key, value);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return observables.get(key);
    }

    public SCRATCHObservable<ChangeEvent> getObservable() {
        return observables.observable();
    }

    /**
     * Consistent with equals, since both are based on the store alone.
     */
    @Override public int hashCode() {
        return observables.hashCode();
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SelectableItemModel)) return false;
        SelectableItemModel that = (SelectableItemModel) obj;
        return observables.equals(that.observables);
    }

    @Override
    public Boolean isEnabled() {
        return getValue(SelectableItemProperties.isEnabled);
    }

    @Override
    public Boolean isHidden() {
        return getValue(SelectableItemProperties.isHidden);
    }

    public void setItemViewModel(ChoiceItemModel itemViewModel) {
        // Stored under choiceViewModel, which SelectableItemViewModel later reads back and casts
        // to RadioChoiceView.
        setValue(SelectableItemProperties.choiceViewModel, itemViewModel);
    }

    @Override
    public ChoiceItemModel getItemViewModel() {
        return getValue(SelectableItemProperties.choiceViewModel);
    }

    @Override
    public SpecificationListModel getSpecificationModel() {
        return getValue(SelectableItemProperties.specificationListContainer);
    }

    public void setSpecificationModel(SpecificationListModel specificationModel) {
        setValue(SelectableItemProperties.specificationListContainer, specificationModel);
    }
}
