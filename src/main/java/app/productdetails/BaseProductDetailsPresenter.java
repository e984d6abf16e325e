/*
 * Keeps a presenter's bindable values in a PropertyStore and forwards lifecycle, listener and
 * property calls to that store. The ObservableBinding is built from the store's change stream and
 * holds the data-binding callbacks registered here. The toolbar and top tab bar are kept under the
 * keys declared in ProductDetailsProperties, and subclasses fill them through setToolbar and
 * setTopTabBar.
 */
package app.productdetails;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.buttonlist.ButtonListViewModel;
import app.content.ToolbarModel;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class BaseProductDetailsPresenter implements ProductDetailsPresenter {
    private final PropertyStore delegate = new PropertyStore();
    /**
     * Field initializers run in declaration order, so delegate already exists when
     * getPropertyChanges() is called here; declaring this field above delegate would read a null
     * store.
     */
    private ObservableBinding binding = new ObservableBinding(this, getPropertyChanges());

    BaseProductDetailsPresenter() {
    }

    /**
     * Subscriptions that subclasses start are parented to this group, as loadDocument does, so
     * they belong to the store's subscriptions.
     */
    public CancellableGroup getEvents() {
        return this.delegate.getSubscriptions();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
        this.binding.subscribe(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
        this.binding.unsubscribe(listener);
    }

    public <T> void setProperty(PropertyKey<T> key, T value) {
        this.delegate.set(key, value);
    }

    @Override
    public final void dispose() {
        this.delegate.dispose();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return this.delegate.observeProperty(key);
    }

    @Override
    public synchronized void cancel() {
        this.delegate.cancel();
    }

    public void setOnDismissListener(Runnable op) {
        this.delegate.setOnDismissListener(op);
    }

    @Override
    public final void detach() {
        this.delegate.detach();
    }

    @Override
    public void attach() {
        this.delegate.attach();
    }

    public void setOnBackListener(Runnable op) {
        this.delegate.setOnBackListener(op);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BaseProductDetailsPresenter)) {
            return false;
        }
        BaseProductDetailsPresenter other = (BaseProductDetailsPresenter) o;
        // Two presenters are equal exactly when their stores are equal, whatever their concrete
        // subclass.
        return this.delegate.equals(other.delegate);
    }

    @Override
    public int hashCode() {
        // Hashes the same store that equals compares, which keeps equal presenters at equal hash
        // codes.
        return this.delegate.hashCode();
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return this.delegate.get(key);
    }

    public SCRATCHObservable<ChangeEvent> getPropertyChanges() {
        return this.delegate.getChanges();
    }

    @Override
    public ToolbarModel getToolbar() {
        return getProperty(ProductDetailsProperties.toolbarProperty);
    }

    @Override
    public ButtonListViewModel getTopTabBar() {
        return getProperty(ProductDetailsProperties.topTabBarProperty);
    }

    public void setToolbar(ToolbarModel toolbarModel) {
        setProperty(ProductDetailsProperties.toolbarProperty, toolbarModel);
    }

    public void setTopTabBar(ButtonListViewModel buttonListViewModel) {
        setProperty(ProductDetailsProperties.topTabBarProperty, buttonListViewModel);
    }
}
