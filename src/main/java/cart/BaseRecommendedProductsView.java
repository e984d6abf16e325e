/*
 * Keeps the recommended-products screen's four view models (toolbar, container, loading and error)
 * in one PropertyStore and exposes them through typed getters and setters keyed by
 * RecommendedProductsProperties. Data-binding callbacks go to an ObservableBinding fed by the
 * store's change events, so a setProperty call is how subscribed views learn of a new value.
 * Lifecycle calls (attach, detach, cancel) and the dismiss and back listeners are passed straight
 * to the same store. Equality and hash depend on the store alone.
 */
package cart;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.content.ToolbarModel;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class BaseRecommendedProductsView implements RecommendedProductsView {

    private final PropertyStore propertyHolder = new PropertyStore();
    /**
     * Instance initializers run in declaration order, so propertyHolder already exists when
     * getChangeObservable is called here; if these two fields are swapped, that call would hit a
     * null store.
     */
    private ObservableBinding bindingDelegate = new ObservableBinding(this, getChangeObservable());

    BaseRecommendedProductsView() {
    }

    public void setToolbar(ToolbarModel toolbar) {
        setProperty(RecommendedProductsProperties.toolbarProperty, toolbar);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        bindingDelegate.subscribe(callback);
    }

    /**
     * Removes a callback previously passed to addOnPropertyChangedCallback from the same delegate.
     */
    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        bindingDelegate.unsubscribe(callback);
    }

    /**
     * The presenter passes this group to its asynchronous fetches and subscriptions, so they are
     * tied to this view's store rather than to a separate scheduler.
     */
    public CancellableGroup getEventScheduler() {
        return propertyHolder.getGroup();
    }

    public <T> void setProperty(PropertyKey<T> propertyKey, T value) {
        propertyHolder.set(propertyKey, value);
    }

    @Override
    public final void attach() {
        propertyHolder.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> propertyKey) {
        return propertyHolder.observe(propertyKey);
    }

    /**
     * Only cancel is synchronized; the getters, setters and other lifecycle calls take no lock.
     */
    @Override
    public synchronized void cancel() {
        propertyHolder.cancel();
    }

    public void setOnDismissListener(Runnable callback) {
        propertyHolder.setOnDismissListener(callback);
    }

    @Override
    public final void detach() {
        propertyHolder.detach();
    }

    public void setOnBackListener(Runnable callback) {
        propertyHolder.setOnBackListener(callback);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof BaseRecommendedProductsView)) {
            return false;
        }

        BaseRecommendedProductsView that = (BaseRecommendedProductsView) o;
        // Any two instances, even of different subclasses, are equal when their stores are equal;
        // hashCode below uses the same store, so the two stay consistent.
        return propertyHolder.equals(that.propertyHolder);

    }

    @Override
    public HiddenToggleItem getLoadingViewModel() {
        return getProperty(RecommendedProductsProperties.loadingProperty);
    }

    @Override
    public ToolbarModel getToolbar() {
        return getProperty(RecommendedProductsProperties.toolbarProperty);
    }

    /**
     * The key carries the value type, so each getter below gets its model back without a cast.
     */
    public <T> T getProperty(PropertyKey<T> propertyKey) {
        return propertyHolder.getValue(propertyKey);
    }

    @Override
    public int hashCode() {
        return propertyHolder.hashCode();
    }

    @Override
    public ImageLabelActionView getErrorViewModel() {
        return getProperty(RecommendedProductsProperties.errorProperty);
    }

    @Override
    public CartSectionModel getRecommendedProductsContainer() {
        return getProperty(RecommendedProductsProperties.containerProperty);
    }

    /**
     * Each call asks the store for a new change stream; the field initializer calls it once to
     * feed bindingDelegate.
     */
    public SCRATCHObservable<ChangeEvent> getChangeObservable() {
        return propertyHolder.createChangeEvents();
    }

    public void setErrorViewModel(ImageLabelActionView errorViewModel) {
        setProperty(RecommendedProductsProperties.errorProperty, errorViewModel);
    }

    public void setLoadingViewModel(HiddenToggleItem loadingViewModel) {
        setProperty(RecommendedProductsProperties.loadingProperty, loadingViewModel);
    }

    public void setRecommendedProductsContainer(CartSectionModel recommendedProductsContainer) {
        setProperty(RecommendedProductsProperties.containerProperty, recommendedProductsContainer);
    }
}
