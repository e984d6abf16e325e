/*
 * Keeps a button list's state in a PropertyStore and reads and writes each value by its property
 * key. observe() exposes the store's change stream, and the constructor wraps that stream in an
 * ObservableBinding so data-binding callbacks subscribe through it. attach, detach and cancel
 * forward to the store's refresh, detach and cancel. Equality and hash code depend only on the
 * store, so two lists with equal stores count as equal.
 */
package app.buttonlist;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public class DefaultButtonListViewModel implements ButtonListViewModel {

    private final PropertyStore observable = new PropertyStore();

    private ObservableBinding binding;

    /**
     * The binding is fed by the store's change stream. addOnPropertyChangedCallback and removeOnPropertyChangedCallback add and remove callbacks on it.
     */
    DefaultButtonListViewModel() {
        // The observable field is initialized before the constructor body runs, so observe()
        // already has a store to read from at this point.
        binding = new ObservableBinding(this, observe());
    }

    @Override
    public Boolean isHidden() {
        // Returns whatever the store holds under the hidden key. Nothing in this class sets that
        // key, so its value comes from the store or from other code.
        return getProperty(ButtonListProperties.hiddenProperty);
    }

    public void setButtonViewModels(List<ButtonViewModel> buttonViewModels) {
        setProperty(ButtonListProperties.buttonViewModelsProperty,
                buttonViewModels);
    }

    @Override
    public List<ButtonViewModel> getButtonViewModels() {
        return getProperty(ButtonListProperties.buttonViewModelsProperty);
    }

    /**
     * The selected index is written to the store, but this class has no getter for it; it is read
     * only through the store or its change stream.
     */
    public void setSelectedIndex(Integer selectedIndex) {
        setProperty(ButtonListProperties.selectedIndexProperty,
                selectedIndex);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listenerObj) {
        binding.subscribe(listenerObj);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listenerObj) {
        binding.unsubscribe(listenerObj);
    }

    @Override
    public final void attach() {
        observable.refresh();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return observable.observeProperty(key);
    }

    @Override
    public synchronized void cancel() {
        observable.cancel();
    }

    @Override
    public final void detach() {
        observable.detach();
    }

    /**
     * Equality is decided by the stores alone. It must stay consistent with hashCode, which also
     * uses only the store.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultButtonListViewModel)) {
            return false;
        }

        DefaultButtonListViewModel that = (DefaultButtonListViewModel) obj;
        return this.observable.equals(that.observable);
    }

    @Override
    public int hashCode() {
        return observable.hashCode();
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return observable.getValue(key);
    }

    public SCRATCHObservable<ChangeEvent> observe() {
        return observable.changes();
    }

    public <T> void setProperty(PropertyKey<T> key, T value) {
        observable.setValue(key, value);
    }
}
