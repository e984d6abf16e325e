/*
 * Backs the deletion dialog model with one PropertyStore. Each getter reads a typed key from
 * DeletionDialogProperties, Builder writes those keys into a PropertyValues taken from the store,
 * and build() commits them. Lifecycle calls (clear, cancel, detach), observation and the events
 * group go straight to the store, while an ObservableBinding adapts the store's change stream to
 * androidx data-binding callbacks. Equality and hash both come from the store.
 */
package app.accountdeletion;

import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import app.textfield.EditTextStateModel;
import app.ui3.LoadingItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class BaseDeletionDialogModel implements DeletionDialogModel {

    private final PropertyStore delegate = new PropertyStore();

    /**
     * Field initializers run in textual order, so delegate already exists when observable() is
     * called here; declaring binder above delegate would dereference a null store.
     */
    private ObservableBinding binder = new ObservableBinding(this, observable());

    @Override
    public final void clear() {
        this.delegate.clear();
    }

    BaseDeletionDialogModel() {
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return this.delegate.observe(key);
    }

    @Override
    public synchronized void cancel() {
        this.delegate.cancel();
    }

    @Override
    public final void detach() {
        this.delegate.detach();
    }

    /**
     * Compares only the stores, which keeps it consistent with hashCode below, also taken from the
     * store.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaseDeletionDialogModel)) {
            return false;
        }
        BaseDeletionDialogModel baseDeletionDialogModel = (BaseDeletionDialogModel) obj;
        return this.delegate.equals(baseDeletionDialogModel.delegate);
    }

    @Override
    public LoadingItem getConfirmButton() {
        return getValue(DeletionDialogProperties.confirmButton);
    }

    @Override
    public ButtonModel getCancelButton() {
        return getValue(DeletionDialogProperties.cancelButton);
    }

    @Override
    public EditTextStateModel getTextField() {
        return getValue(DeletionDialogProperties.textField);
    }

    @Override
    public TextItem getInstructions() {
        return getValue(DeletionDialogProperties.instructions);
    }

    @Override
    public TextItem getMessage() {
        return getValue(DeletionDialogProperties.message);
    }

    @Override
    public TextItem getTitle() {
        return getValue(DeletionDialogProperties.title);
    }

    /**
     * Returns whatever the store holds for the key; the getters above call it with the keys
     * declared in DeletionDialogProperties.
     */
    public <T> T getValue(PropertyKey<T> key) {
        return this.delegate.get(key);
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> observable() {
        return this.delegate.observable();
    }

    /**
     * Each call takes a new PropertyValues from the store; values reach the model only once the
     * chain ends in build().
     */
    public Builder builder() {
        return new Builder(createValues());
    }

    /**
     * Every setter records one key and returns the same builder so calls can chain; build()
     * returns nothing, so it ends the chain.
     */
    public static class Builder {
        private final PropertyValues values;

        Builder(PropertyValues values) {
            this.values = values;
        }

        public void build() {
            this.values.build();
        }

        public Builder setCancelButton(ButtonModel button) {
            this.values.set(DeletionDialogProperties.cancelButton, button);
            return this;
        }

        public Builder setConfirmButton(LoadingItem button) {
            this.values.set(DeletionDialogProperties.confirmButton, button);
            return this;
        }

        public Builder setInstructions(TextItem text) {
            this.values.set(DeletionDialogProperties.instructions, text);
            return this;
        }

        public Builder setMessage(TextItem text) {
            this.values.set(DeletionDialogProperties.message, text);
            return this;
        }

        public Builder setTextField(EditTextStateModel field) {
            this.values.set(DeletionDialogProperties.textField, field);
            return this;
        }

        public Builder setTitle(TextItem text) {
            this.values.set(DeletionDialogProperties.title, text);
            return this;
        }
    }

    public CancellableGroup events() {
        return this.delegate.events();
    }

    /**
     * Synchronized like cancel(), so creating values and cancelling hold the same lock on this
     * model and don't interleave.
     */
    public synchronized PropertyValues createValues() {
        return this.delegate.createValues();
    }
}
