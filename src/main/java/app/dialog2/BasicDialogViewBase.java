/*
 * Holds a basic dialog's title, text and close button in a PropertyStore keyed by the
 * BasicDialogDescriptor properties, and exposes that store to data binding through an
 * ObservableBinding fed by the store's change stream. Setters write through setProperty and
 * getters read through getProperty, so every value lives only in the store; equality, hashing,
 * cancelling and detaching all defer to it.
 */
package app.dialog2;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class BasicDialogViewBase implements BasicDialogView {
    private final PropertyStore state = new PropertyStore();
    /**
     * Field initializers run in textual order, so state already exists when createObservable reads
     * its changes here; declared above state, this call would hit a null store.
     */
    private ObservableBinding binder = new ObservableBinding(this, createObservable());

    /**
     * addOnPropertyChangedCallback adds the binding callback through the binder, and removeOnPropertyChangedCallback removes it.
     */
    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.unsubscribe(callback);
    }

    @Override
    public final void clearSubscriptions() {
        state.clearSubscriptions();
    }


    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return state.observe(key);
    }

    @Override
    public ButtonModel getCloseButton() {
        return getProperty(BasicDialogDescriptor.closeButtonProperty);
    }

    @Override
    public TextItem getText() {
        return getProperty(BasicDialogDescriptor.textProperty);
    }

    @Override
    public TextItem getTitle() {
        return getProperty(BasicDialogDescriptor.titleProperty);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return this.state.get(key);
    }

    @Override
    public int hashCode() {
        return state.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return state.changes();
    }

    public void setCloseButton(ButtonModel closeButton) {
        setProperty(BasicDialogDescriptor.closeButtonProperty, closeButton);
    }

    public void setText(TextItem text) {
        setProperty(BasicDialogDescriptor.textProperty, text);
    }

    public void setTitle(TextItem title) {
        setProperty(BasicDialogDescriptor.titleProperty, title);
    }

    public <T> void setProperty(PropertyKey<T> key, T val) {
        this.state.set(key, val);
    }

    @Override
    public final void detach() {
        state.detach();
    }

    /**
     * Synchronized on this view, so concurrent cancel calls on one view run one at a time.
     */
    @Override
    public synchronized void cancel() {state.cancel();}

    /**
     * Instances of any two subclasses compare equal when their stores are equal, consistent with
     * hashCode, which also comes from the store.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BasicDialogViewBase)) return false;
        BasicDialogViewBase other = (BasicDialogViewBase) o;
        return this.state.equals(other.state);
    }

}
