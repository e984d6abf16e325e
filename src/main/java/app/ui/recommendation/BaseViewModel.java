/*
 * Abstract header view model that keeps its title, message, message image, loading view and hidden
 * flag in one PropertyStore, keyed by the ViewModelProperties constants. Every getter and setter
 * goes through getValue and putValue, and data-binding callbacks are forwarded to an
 * ObservableBinding built over the store's change stream. dispose, cancel, detach and getEvents
 * all delegate to the store, and equality and hashing are the store's own.
 */
package app.ui.recommendation;

import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.form.HiddenToggleItem;
import app.icon.IconModel;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class BaseViewModel implements ProductHeaderViewModel {

    /**
     * Declared before binder on purpose: field initializers run in textual order, so the store
     * must exist when the binder's initializer calls observeChanges.
     */
    private final PropertyStore store = new PropertyStore();

    /**
     * Binds this object to the store's change stream; binding listeners subscribe here instead of
     * on the store.
     */
    private ObservableBinding binder = new ObservableBinding(this, observeChanges());

    /**
     * Package-private, so only classes in this package can extend it.
     */
    BaseViewModel() {
    }

    public void setTitle(TextItem title) {
        putValue(ViewModelProperties.titleProperty, title);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        binder.subscribe(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        binder.unsubscribe(listener);
    }

    /**
     * RecommendedProductPresenter passes this group to its task calls.
     */
    public CancellableGroup getEvents() {
        return store.getCancellables();
    }

    public <T> void putValue(PropertyKey<T> key, T value) {
        store.put(key, value);
    }

    @Override
    public final void dispose() {
        store.dispose();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observe(key);
    }

    /**
     * The only synchronized member; puts and gets are not synchronized.
     */
    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public final void detach() {
        store.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof rather than getClass, so two different subclasses with equal stores
        // compare equal.
        if (!(o instanceof BaseViewModel)) {
            return false;
        }
        BaseViewModel that = (BaseViewModel) o;
        return store.equals(that.store);
    }

    @Override
    public TextItem getMessage() {
        return getValue(ViewModelProperties.messageProperty);
    }

    @Override
    public TextItem getTitle() {
        return getValue(ViewModelProperties.titleProperty);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return store.get(key);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        // Returns the stored Boolean, which can be null if setHidden was never called.
        return getValue(ViewModelProperties.isHiddenProperty);
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return store.changes();
    }

    public void setHidden(Boolean hidden) {
        putValue(ViewModelProperties.isHiddenProperty, hidden);
    }

    @Override
    public IconModel getMessageImage() {
        return getValue(ViewModelProperties.messageImageProperty);
    }

    @Override
    public HiddenToggleItem getLoadingView() {
        return getValue(ViewModelProperties.loadingViewProperty);
    }

    public void setLoadingView(HiddenToggleItem item) {
        putValue(ViewModelProperties.loadingViewProperty, item);
    }

    public void setMessage(TextItem message) {
        putValue(ViewModelProperties.messageProperty, message);
    }

    public void setMessageImage(IconModel icon) {
        putValue(ViewModelProperties.messageImageProperty, icon);
    }
}
