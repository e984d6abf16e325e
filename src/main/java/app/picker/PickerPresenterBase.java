/*
 * Backs the picker screens with a PropertyStore holding the title, the dropdown and the add button
 * under the PickerProperties keys. Subclasses call the setters, the getters read the same keys,
 * and data-binding listeners attach to an ObservableBinding over the store's change observable.
 * Lifecycle calls, the back and dismiss listeners, and the main scheduler group that subclasses
 * hand to their subscriptions and tasks all forward to the store.
 */
package app.picker;

import app.binding.ObservableBinding;
import app.list.DropdownModel;
import app.text2.TextItem;
import app.button.ButtonModel;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

public abstract class PickerPresenterBase implements PickerScreen {
    private final PropertyStore store = new PropertyStore();
    /**
     * Relies on store being declared first: initializers run in order, and createObservable reads
     * store.
     */
    private ObservableBinding binding = new ObservableBinding(this, createObservable());

    PickerPresenterBase() {
    }

    @Override
    public ButtonModel getAddButton() {
        return getProperty(PickerProperties.addButtonProperty);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        binding.subscribe(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        binding.unsubscribe(listener);
    }

    public <T> void setProperty(PropertyKey<T> key, T value) {
        store.setProperty(key, value);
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

    /**
     * Listeners are kept by the store rather than by this class.
     */
    public void setOnDismissListener(Runnable listener) {
        store.setOnDismissListener(listener);
    }

    @Override
    public final void detach() {
        store.detach();
    }

    public void setOnBackListener(Runnable listener) {
        store.setOnBackListener(listener);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PickerPresenterBase)) return false;

        PickerPresenterBase that = (PickerPresenterBase) o;

        // Equality and hash code depend only on the store, ignoring subclass fields.
        return store.equals(that.store);
    }

    @Override
    public TextItem getTitle() {
        return getProperty(PickerProperties.titleProperty);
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
     * Subclasses pass this group to their subscriptions and tasks so they share the store's
     * lifecycle.
     */
    public CancellableGroup getMainScheduler() {
        return store.getMainScheduler();
    }

    public void setAddButton(ButtonModel addButton) {
        setProperty(PickerProperties.addButtonProperty, addButton);
    }

    public void setPicker(DropdownModel picker) {
        setProperty(PickerProperties.pickerProperty, picker);
    }

    @Override
    public DropdownModel getPicker() {
        return getProperty(PickerProperties.pickerProperty);
    }

    public void setTitle(TextItem title) {
        setProperty(PickerProperties.titleProperty, title);
    }
}
