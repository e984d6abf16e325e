/*
 * Holds the add-product screen's bindable state in one PropertyStore, keyed by the Property
 * constants in AddProductScreenProperties. Each setter writes to the store and each getter reads
 * from it. Data binding callbacks are forwarded to an ObservableBinding fed by the store's change
 * stream, and lifecycle calls such as release, cancel and detach go to the store. Equality and the
 * hash code both come from the store.
 */
package productsearch;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionItem;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import com.dralanor.scratch.core.event.CancellableGroup;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import searchtoolbar.SearchToolbarViewModel;

public abstract class BaseAddProductScreen implements AddProductScreen {
    /**
     * Owns all property values and the subscription group that getScheduler hands to subclasses.
     */
    private final PropertyStore store = new PropertyStore();
    /**
     * Must stay after store: field initializers run in order, and getPropertyChanges reads store,
     * which would still be null if this line came first.
     */
    private ObservableBinding bindings = new ObservableBinding(this, getPropertyChanges());

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    BaseAddProductScreen() {
    }

    public void setLoadingIndicator(HiddenToggleItem hiddenToggleItem) {
        setProperty(AddProductScreenProperties.loadingIndicatorProperty, hiddenToggleItem);
    }

    @Override
    public void addOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback propertyCallback) {
        // Callbacks are registered on the binding, not directly on the store.
        this.bindings.subscribe(propertyCallback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback propertyCallback) {
        this.bindings.unsubscribe(propertyCallback);
    }

    @Override
    public SearchToolbarViewModel getSearchToolbar() {
        return getProperty(AddProductScreenProperties.searchToolbarProperty);
    }

    public void setSearchResults(SearchResultsState searchResultsState) {
        setProperty(AddProductScreenProperties.searchResultsProperty, searchResultsState);
    }

    @Override
    public SearchResultsState getSearchResults() {
        return getProperty(AddProductScreenProperties.searchResultsProperty);
    }

    /**
     * Final, so subclasses cannot change how the store is released.
     */
    @Override
    public final void release() {
        this.store.release();
    }

    @Override
    public void attach() {
        release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
        return this.store.observeProperty(property);
    }

    public void setSearchToolbar(SearchToolbarViewModel searchToolbarViewModel) {
        setProperty(AddProductScreenProperties.searchToolbarProperty, searchToolbarViewModel);
    }

    public <T> T getProperty(PropertyKey<T> property) {
        return this.store.get(property);
    }

    @Override
    public ImageLabelActionItem getEmptyViewModel() {
        return getProperty(AddProductScreenProperties.emptyViewModelProperty);
    }

    /**
     * The presenter passes this group to its subscriptions and task calls.
     */
    public CancellableGroup getScheduler() {
        return this.store.getSubscriptionGroup();
    }

    public <T> void setProperty(PropertyKey<T> property, T value) {
        this.store.set(property, value);
    }

    @Override
    public ButtonModel getAddProductToProjectButton() {
        return getProperty(AddProductScreenProperties.addProductToProjectButtonProperty);
    }

    /**
     * Synchronized on this screen, so concurrent cancel calls reach the store one at a time.
     */
    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    public void setOnDismissListener(Runnable onDismissListener) {
        this.store.setOnDismissListener(onDismissListener);
    }

    /**
     * Final, so detaching always goes straight to the store.
     */
    @Override
    public final void detach() {
        this.store.detach();
    }

    public void setOnBackListener(Runnable onBackListener) {
        this.store.setOnBackListener(onBackListener);
    }

    /**
     * Only the stores are compared, not the runtime class, so two different subclasses with equal
     * stores are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof BaseAddProductScreen) {
            return this.store.equals(((BaseAddProductScreen) o).store);
        }
        return false;
    }

    @Override
    public HiddenToggleItem getLoadingIndicator() {
        return getProperty(AddProductScreenProperties.loadingIndicatorProperty);
    }

    /**
     * Hashes the same store that equals compares, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> getPropertyChanges() {
        return this.store.propertyChanges();
    }

    public void setAddProductToProjectButton(ButtonModel addProductToProjectButton) {
        setProperty(AddProductScreenProperties.addProductToProjectButtonProperty, addProductToProjectButton);
    }

    public void setEmptyViewModel(ImageLabelActionItem imageLabelActionItem) {
        setProperty(AddProductScreenProperties.emptyViewModelProperty, imageLabelActionItem);
    }
}
