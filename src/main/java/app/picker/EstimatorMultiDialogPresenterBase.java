/*
 * Holds the title, message and choices of the estimator dialog in a PropertyStore and exposes them
 * to Android data binding. Setters write through setProperty under the ButtonLabelHelper keys and
 * getters read the same keys back. Binding listeners attach to an ObservableBinding built on the
 * store's change observable. The lifecycle calls attach, detach and cancel, and the main scheduler
 * group that subclasses give their subscriptions, all come from this one store.
 */
package app.picker;

import app.binding.ObservableBinding;
import app.productlist.ProductItem;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;
import java.util.List;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

public abstract class EstimatorMultiDialogPresenterBase implements EstimatorMultiDialogScreen {

    private final PropertyStore store = new PropertyStore();
    /**
     * Field initializers run in declaration order, so store already exists when createObservable
     * runs here; placing this field above store would make that call read null.
     */
    private ObservableBinding binding = new ObservableBinding(this, createObservable());

    EstimatorMultiDialogPresenterBase() {
    }

    public <T> void setProperty(PropertyKey<T> key, T value) {
        store.setProperty(key, value);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        binding.subscribe(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        binding.unsubscribe(listener);
    }

    @Override
    public final void attach() {
        store.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observeProperty(key);
    }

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
        // Equality and hash code depend only on the store, so two presenters with equal stores
        // compare equal whatever their subclass fields hold.
        if (this == o) return true;
        if (!(o instanceof EstimatorMultiDialogPresenterBase)) return false;

        final EstimatorMultiDialogPresenterBase that = (EstimatorMultiDialogPresenterBase) o;

        return store.equals(that.store);
    }

    @Override
    public List<ProductItem> getChoices() {
        return getProperty(ButtonLabelHelper.choicesProperty);
    }

    @Override
    public TextItem getMessage() {
        return getProperty(ButtonLabelHelper.messageProperty);
    }

    @Override
    public TextItem getTitle() {
        return getProperty(ButtonLabelHelper.titleProperty);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return store.getProperty(key);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return store.createObservable();
    }

    /**
     * Subclasses pass this group to their subscriptions and tasks, tying them to the store.
     */
    public CancellableGroup getMainScheduler() {
        return store.getMainScheduler();
    }

    public void setChoices(List<ProductItem> choices) {
        setProperty(ButtonLabelHelper.choicesProperty, choices);
    }

    public void setMessage(TextItem message) {
        setProperty(ButtonLabelHelper.messageProperty, message);
    }

    public void setTitle(TextItem title) {
        setProperty(ButtonLabelHelper.titleProperty, title);
    }

}
