/*
 * Keeps a page's toolbar and container in a property store and exposes them as typed values,
 * per-key observables and data-binding callbacks. Every lifecycle call (attach, detach, cancel)
 * and every read or write goes straight to the one store. The binding field turns the store's
 * change stream into property-changed callbacks. Subclasses fill the toolbar and container through
 * the setters, as CertificationViewModel does in its constructor.
 */
package app.page;

import app.binding.ObservableBinding;
import app.content.ToolbarModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class BasePageViewModel implements PageViewModel {

    /**
     * Declared before the binding field so that it already exists when that field's initializer
     * asks for its change stream; swapping the two would hand getObservable a null store.
     */
    private final PropertyStore state = new PropertyStore();

    private ObservableBinding observer = new ObservableBinding(this, getObservable());

    /**
     * Package-private, so only classes in app.page can extend this view model.
     */
    BasePageViewModel() {

    }

    @Override
    public final void attach() {
        this.state.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(final PropertyKey<T> key) {
        return this.state.observe(key);
    }

    @Override
    public synchronized void cancel() {
        this.state.cancel();
    }

    @Override
    public final void detach() {
        this.state.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Two view models are equal when their stores are equal, and instanceof also lets subclass
        // instances compare equal; hashCode uses the same store, so the two stay consistent.
        if (!(o instanceof BasePageViewModel)) return false;

        final BasePageViewModel another = (BasePageViewModel) o;

        return this.state.equals(another.state);
    }

    @Override
    public int hashCode() {
        return this.state.hashCode();
    }

    public <T> T getValue(final PropertyKey<T> key) {
        return this.state.get(key);
    }

    public SCRATCHObservable<ChangeEvent> getObservable() {
        return this.state.observeChanges();
    }

    public CancellableGroup getEventSource() {
        return this.state.getEventSource();
    }

    public <T> void setValue(final PropertyKey<T> key, final T value) {
        state.set(key, value);
    }

    @Override
    public void addOnPropertyChangedCallback(final androidx.databinding.Observable.OnPropertyChangedCallback observer) {
        this.observer.subscribe(observer);
    }

    @Override
    public void removeOnPropertyChangedCallback(final androidx.databinding.Observable.OnPropertyChangedCallback observer) {
        this.observer.unsubscribe(observer);
    }


    @Override
    public ToolbarModel getToolbar() {
        return getValue(BasePageViewModelProperties.toolbarProperty);
    }

    public void setToolbar(final ToolbarModel toolbar) {
        setValue(BasePageViewModelProperties.toolbarProperty, toolbar);
    }

    @Override
    public ContentGroup getContainer() {
        return getValue(BasePageViewModelProperties.containerProperty);
    }

    public void setContainer(final ContentGroup container) {
        setValue(BasePageViewModelProperties.containerProperty, container);
    }

}
