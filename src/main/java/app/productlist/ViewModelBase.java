/*
 * Stores the product list screen's state in one PropertyStore under the keys from
 * ProductListProperties. Setters write a key and getters read it back. The ProductPage getters map
 * the stored models to roles: error model as header, loading model as footer, empty model as body,
 * container as content. Change notifications reach data binding through an ObservableBinding over
 * the store's change stream. Lifecycle calls, listeners, event source, equality and hashing go to
 * the store.
 */
package app.productlist;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.content.ToolbarModel;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionItem;
import app.form.ImageLabelActionView;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.ui3.IconItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class ViewModelBase implements ProductPage {

    private final PropertyStore state = new PropertyStore();

    /**
     * Must stay declared after state. Its initializer calls createStateObservable, which reads
     * state, and field initializers run in textual order.
     */
    private ObservableBinding binder = new ObservableBinding(this, createStateObservable());

    ViewModelBase() {
    }

    public void setLoadingViewModel(HiddenToggleItem loadingViewModel) {
        setProperty(ProductListProperties.loadingViewModelProperty, loadingViewModel);
    }

    @Override
    public void addOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        binder.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        binder.unsubscribe(callback);
    }

    public void setProductListContainer(ProductContent productListContainer) {
        setProperty(ProductListProperties.productListContainerProperty, productListContainer);
    }

    public void setToolbar(ToolbarModel toolbar) {
        setProperty(ProductListProperties.toolbarProperty, toolbar);
    }

    /**
     * ProductListViewModel registers its products subscription and the retry refresh on this
     * cancellable group of the store.
     */
    public CancellableGroup getEventSource() {
        return state.getCancellables();
    }

    /**
     * Every setter here goes through this method, so each write reaches the store and its change
     * stream the same way.
     */
    public <T> void setProperty(PropertyKey<T> key, T value) {
        state.set(key, value);
    }

    @Override
    public final void attach() {
        state.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return state.observe(key);
    }

    @Override
    public ImageLabelActionItem getBodyView() {
        return getProperty(ProductListProperties.emptyViewModelProperty);
    }

    @Override
    public synchronized void cancel() {
        state.cancel();
    }

    public void setOnDismissListener(Runnable onDismissListener) {
        state.setOnDismissListener(onDismissListener);
    }


    @Override
    public final void detach() {
        state.detach();
    }

    public void setOnBackListener(final Runnable onBackListener) {
        state.setOnBackListener(onBackListener);
    }

    /**
     * Beyond the same-object shortcut, equality and hashCode depend only on the stored property
     * values.
     */
    @Override
    public boolean equals(final java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ViewModelBase)) {
            return false;
        }

        final ViewModelBase viewModelBase = (ViewModelBase) o;

        return state.equals(viewModelBase.state);
    }

    @Override
    public HiddenToggleItem getFooterView() {
        return getProperty(ProductListProperties.loadingViewModelProperty);
    }

    @Override
    public ToolbarModel getToolbar() {
        return getProperty(ProductListProperties.toolbarProperty);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return state.get(key);
    }

    @Override
    public int hashCode() {
        return state.hashCode();
    }

    @Override
    public ImageLabelActionView getHeaderView() {
        return getProperty(ProductListProperties.errorViewModelProperty);
    }

    public SCRATCHObservable<ChangeEvent> createStateObservable() { return state.getObservable(); }

    @Override
    public ProductContent getContent() {
        return getProperty(ProductListProperties.productListContainerProperty);
    }

    public void setCategoryImageView(IconItem categoryImageView) {
        setProperty(ProductListProperties.categoryImageViewProperty, categoryImageView);
    }

    public void setEmptyViewModel(ImageLabelActionItem emptyViewModel) {
        setProperty(ProductListProperties.emptyViewModelProperty, emptyViewModel);
    }

    public void setErrorViewModel(ImageLabelActionView errorViewModel) {
        setProperty(ProductListProperties.errorViewModelProperty, errorViewModel);
    }
}
