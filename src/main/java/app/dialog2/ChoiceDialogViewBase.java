/*
 * Keeps a choice dialog's title and choice buttons in a PropertyStore and publishes its changes to
 * data binding through an ObservableBinding. It has no single-property setters: writes go through
 * edit(), which opens an update on the store, collects values in an Editor and commits them at
 * once in apply, so a title and its choices change together.
 */
package app.dialog2;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public abstract class ChoiceDialogViewBase implements ChoiceDialogView {
    private final PropertyStore state = new PropertyStore();
    /**
     * Relies on state being initialised above it, since createObservable reads the store during
     * construction.
     */
    private ObservableBinding binder = new ObservableBinding(this, createObservable());

    /**
     * Package-private, so only classes in this package can extend it.
     */
    ChoiceDialogViewBase() {}

    /**
     * addOnPropertyChangedCallback subscribes the data-binding callback through the binder, and removeOnPropertyChangedCallback unsubscribes it.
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
    public synchronized void cancel() {state.cancel();}

    @Override
    public final void detach() {
        state.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChoiceDialogViewBase)) return false;
        ChoiceDialogViewBase other = (ChoiceDialogViewBase) o;
        return this.state.equals(other.state);
    }

    @Override
    public List<ButtonModel> getChoices() {
        return getProperty(ChoiceDialogDescriptor.choicesProperty);
    }

    @Override
    public TextItem getTitle() {
        return getProperty(ChoiceDialogDescriptor.titleProperty);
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

    public Editor edit() {
        return new Editor(getMutator());
    }

    /**
     * Synchronized so threads starting updates on one view do so one at a time; each call gets its
     * own PropertyValues from beginUpdate.
     */
    public synchronized PropertyValues getMutator() {
        return this.state.beginUpdate();
    }

    /**
     * Collects property changes and applies them together.
     */
    public static class Editor {
        private final PropertyValues mutator;

        Editor(PropertyValues mutator) {
            this.mutator = mutator;
        }

        /**
         * Values put on the mutator are committed only here; an Editor that is never applied makes
         * no commit call.
         */
        public void apply() {
            mutator.commit();
        }

        /**
         * Returns this so setters chain before apply, as ChoiceDialog does.
         */
        public Editor setChoices(List<ButtonModel> choices) {
            mutator.put(ChoiceDialogDescriptor.choicesProperty, choices);
            return this;
        }

        public Editor setTitle(TextItem title) {
            mutator.put(ChoiceDialogDescriptor.titleProperty, title);
            return this;
        }
    }
}
