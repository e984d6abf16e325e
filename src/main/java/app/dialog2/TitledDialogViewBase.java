/*
 * Holds a titled dialog's title and two action buttons in a PropertyStore and exposes its changes
 * to data binding through an ObservableBinding. Its keys come from ChoiceDialogBindings: the title
 * is stored under messageLabel, the primary action under choiceTwoButton and the secondary under
 * choiceOneButton, and each getter reads the key its setter writes. Equality, hashing, cancelling
 * and detaching defer to the store.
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

public abstract class TitledDialogViewBase implements TitledDialogView {
    private final PropertyStore state = new PropertyStore();
    /**
     * state must be declared first, since createObservable reads it during construction.
     */
    private ObservableBinding binder = new ObservableBinding(this, createObservable());

    /**
     * addOnPropertyChangedCallback subscribes the binding callback through the binder, and removeOnPropertyChangedCallback unsubscribes it.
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
    public TextItem getTitle() {
        return getProperty(ChoiceDialogBindings.messageLabel);
    }

    @Override
    public ButtonModel getPrimaryAction() {
        return getProperty(ChoiceDialogBindings.choiceTwoButton);
    }

    @Override
    public ButtonModel getSecondaryAction() {
        return getProperty(ChoiceDialogBindings.choiceOneButton);
    }

    @Override
    public synchronized void cancel() {state.cancel();}

    @Override
    public final void detach() {
        state.detach();
    }

    /**
     * Any two TitledDialogViewBase instances with equal stores compare equal, consistent with
     * hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TitledDialogViewBase)) return false;
        TitledDialogViewBase other = (TitledDialogViewBase) o;
        return this.state.equals(other.state);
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

    public void setSecondaryAction(ButtonModel action) {
        setProperty(ChoiceDialogBindings.choiceOneButton, action);
    }

    public void setPrimaryAction(ButtonModel action) {
        setProperty(ChoiceDialogBindings.choiceTwoButton, action);
    }

    public void setTitle(TextItem title) {
        setProperty(ChoiceDialogBindings.messageLabel, title);
    }

    public <T> void setProperty(PropertyKey<T> key, T val) {
        this.state.set(key, val);
    }
}
