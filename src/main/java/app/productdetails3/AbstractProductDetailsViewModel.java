/*
 * Keeps the product-details screen's container, error and loading child models in one
 * PropertyStore, read and written through keys from ProductDetailsViewModelProperties.
 * Data-binding callbacks go to an ObservableBinding built from that store's change stream, so
 * listeners watch the same store that setValue writes to. Lifecycle calls, equality and hashing
 * all forward to the store. Subclasses such as ProductDetailsPresenter2 fill the three slots
 * through the typed setters.
 */
package app.productdetails3;

import app.binding.ObservableBinding;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class AbstractProductDetailsViewModel implements ProductDetailsViewModel2 {
    /**
     * Sole backing state; the getters, setters, change stream, lifecycle methods and equality all
     * use it.
     */
    private final PropertyStore state = new PropertyStore();
    private ObservableBinding binding;

    AbstractProductDetailsViewModel() {
        // createObservable is called here during construction, so an override must not depend on
        // subclass fields, which are not yet initialised at this point.
        binding = new ObservableBinding(this, createObservable());
    }

    /**
     * ProductDetailsPresenter2 registers its product subscription and its refresh calls in this
     * group.
     */
    public com.dralanor.scratch.core.event.CancellableGroup getEvents() {
        return state.getSubscriptions();
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback observer) {
        binding.subscribe(observer);
    }

    public <T> void setValue(PropertyKey<T> propertykey, T value) {
        state.setValue(propertykey, value);
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return state.observeChanges();
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binding.unsubscribe(callback);
    }

    @Override
    public final void attach() {
        state.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> propertyKey) {
        return state.observe(propertyKey);
    }

    /**
     * Locks on this instance while cancelling the store.
     */
    @Override
    public synchronized void cancel() {
        state.cancel();
    }

    public void setOnDismissListener(Runnable event) {
        state.setOnDismissListener(event);
    }

    @Override
    public final void detach() {
        state.detach();
    }

    public void setOnBackListener(Runnable event) {
        state.setOnBackListener(event);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Uses instanceof, so instances of different subclasses compare equal when their stores
        // are equal.
        if (!(o instanceof AbstractProductDetailsViewModel))
            return false;
        AbstractProductDetailsViewModel other = (AbstractProductDetailsViewModel) o;
        return state.equals(other.state);
    }

    @Override
    public HiddenToggleItem getLoadingViewModel() {
        return getValue(ProductDetailsViewModelProperties.loadingViewModelProperty);
    }

    public <T> T getValue(PropertyKey<T> propertykey) {
        return state.getValue(propertykey);
    }

    /**
     * Matches equals, since both depend only on the store.
     */
    @Override
    public int hashCode() {
        return state.hashCode();
    }

    @Override
    public ImageLabelActionView getErrorViewModel() {
        return getValue(ProductDetailsViewModelProperties.errorViewModelProperty);
    }

    @Override
    public ProductDetailsScreen getContainerViewModel() {
        return getValue(ProductDetailsViewModelProperties.containerViewModelProperty);
    }

    /**
     * These setters write through setValue with the matching key, and the getters above read the
     * same keys.
     */
    public void setContainerViewModel(ProductDetailsScreen containerViewModel) {
        setValue(ProductDetailsViewModelProperties.containerViewModelProperty, containerViewModel);
    }

    public void setErrorViewModel(ImageLabelActionView errorViewModel) {
        setValue(ProductDetailsViewModelProperties.errorViewModelProperty, errorViewModel);
    }

    public void setLoadingViewModel(HiddenToggleItem loadingViewModel) {
        setValue(ProductDetailsViewModelProperties.loadingViewModelProperty, loadingViewModel);
    }

}
