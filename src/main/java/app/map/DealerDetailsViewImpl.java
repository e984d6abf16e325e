/*
 * Backs DealerDetailsView with a PropertyStore. Each getter and setter pair reads and writes the
 * same DealerListBindings key, and the ObservableBinding forwards the store's change stream to
 * data binding callbacks. reset, cancel, detach and observe are delegated straight to the store.
 */
package app.map;

import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.button.ButtonModel;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public class DealerDetailsViewImpl implements DealerDetailsView {
    private final PropertyStore propertyStore = new PropertyStore();
    /**
     * Its initializer calls createObservable, which reads propertyStore, so propertyStore must
     * stay declared above this field or it would still be null here.
     */
    private ObservableBinding binding = new ObservableBinding(this, createObservable());

    public void setNavigateButton(final ButtonModel value) {
        // The navigate button lives under searchButtonProperty; getNavigateButton reads the same
        // key, so the two must change together.
        setValue(DealerListBindings.searchButtonProperty, value);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binding.unsubscribe(callback);
    }

    public <T> void setValue(PropertyKey<T> key, T value) {
        propertyStore.set(key, value);
    }

    @Override
    public ButtonModel getCloseButton() {
        // Reads clearSearchButtonProperty, the key setCloseButton writes.
        return getValue(DealerListBindings.clearSearchButtonProperty);
    }

    @Override
    public final void reset() {
        propertyStore.reset();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(final PropertyKey<T> propertyKey) {
        return propertyStore.observe(propertyKey);
    }

    @Override
    public ButtonModel getNavigateButton() {
        return getValue(DealerListBindings.searchButtonProperty);
    }

    @Override
    public synchronized void cancel() {
        propertyStore.cancel();
    }

    @Override
    public final void detach() {
        propertyStore.detach();
    }

    /**
     * Equality and hashCode depend only on the store, so two views holding equal property stores
     * compare equal.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof DealerDetailsViewImpl)) {
            return false;
        }
        final DealerDetailsViewImpl that = (DealerDetailsViewImpl) other;
        return this.propertyStore.equals(that.propertyStore);
    }

    @Override
    public HiddenToggleItem getDealerInfo() {
        return getValue(DealerListBindings.loadingViewModelProperty);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return propertyStore.get(key);
    }
    @Override
    public ImageLabelActionView getDealerHeader() {
        return getValue(DealerListBindings.errorViewModelProperty);
    }

    /**
     * Called from the binding field initializer, before the constructor body runs.
     */
    public SCRATCHObservable<ChangeEvent> createObservable() {
        return propertyStore.getChanges();
    }

    @Override
    public DealerList2 getDealerList() {
        return getValue(DealerListBindings.dealerLocatorItemsViewModelProperty);
    }

    @Override
    public int hashCode() {
        return propertyStore.hashCode();
    }

    public void setDealerList(final DealerList2 value) {
        setValue(DealerListBindings.dealerLocatorItemsViewModelProperty, value);
    }

    public void setDealerHeader(final ImageLabelActionView value) {
        setValue(DealerListBindings.errorViewModelProperty, value);
    }

    public void setDealerInfo(final HiddenToggleItem value) {
        setValue(DealerListBindings.loadingViewModelProperty, value);
    }

    public void setCloseButton(final ButtonModel value) {
        setValue(DealerListBindings.clearSearchButtonProperty, value);
    }
}
