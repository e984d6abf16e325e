/*
 * Backs the account details screen with a PropertyStore. Every getter reads a typed key from
 * AccountDetailsProperties, and lifecycle calls (reset, cancel, detach, dismiss and back
 * listeners) are forwarded to that store. Android data binding callbacks are bridged through an
 * ObservableBinding fed by the store's change stream. Writes go through edit(), which returns a
 * Builder over the store's state holder; callers chain setters and finish with commit(). Equality
 * and hash code come from the store alone.
 */
package app.accountdetails;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.content.ToolbarModel;
import app.form.HiddenToggleItem;
import app.form.TextFieldLabelItem;
import app.ui3.CheckableItem;
import app.ui3.ProfessionSelection;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class AbstractAccountDetailsScreen implements AccountDetailsScreen {

    /**
     * The single backing store: all property reads, observation and lifecycle calls in this class
     * go through it.
     */
    private final PropertyStore delegate = new PropertyStore();
    private ObservableBinding bindingHelper;

    AbstractAccountDetailsScreen() {
        // The field initializer of delegate runs before this constructor body, so observeChanges()
        // already has a store to read from when the binding helper is created.
        this.bindingHelper = new ObservableBinding(this, observeChanges());
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        // Callbacks registered here are notified by the binding helper, which listens to the
        // store's change stream passed in by the constructor.
        bindingHelper.subscribe(onPropertyChangedCallback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        bindingHelper.unsubscribe(onPropertyChangedCallback);
    }

    @Override
    public CheckableItem getAcceptCommunications() {
        return getProperty(AccountDetailsProperties.acceptCommunicationsKey);
    }

    @Override
    public final void reset() {
        delegate.reset();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> propertyKey) {
        return delegate.observe(propertyKey);
    }

    @Override
    public synchronized void cancel() {
        delegate.cancel();
    }

    public void setOnDismissListener(Runnable runnable) {
        delegate.setOnDismissListener(runnable);
    }

    @Override
    public final void detach() {
        delegate.detach();
    }

    public void setOnBackListener(Runnable runnable) {
        delegate.setOnBackListener(runnable);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AbstractAccountDetailsScreen)) {
            return false;
        }
        // Compares only the backing stores and never checks the concrete subclass, so two
        // different subclasses with equal stores are equal.
        return this.delegate.equals(((AbstractAccountDetailsScreen) object).delegate);
    }

    @Override
    public HiddenToggleItem getLoadingIndicator() {
        return getProperty(AccountDetailsProperties.loadingIndicatorKey);
    }

    @Override
    public ToolbarModel getToolbar() {
        return getProperty(AccountDetailsProperties.toolbarKey);
    }

    /**
     * Generic lookup used by every typed getter; the value type comes from the key's type
     * parameter, so callers need no cast.
     */
    public <T> T getProperty(PropertyKey<T> propertyKey) {
        return delegate.get(propertyKey);
    }

    @Override
    public int hashCode() {
        // Hashes the same store that equals compares, keeping the two consistent.
        return delegate.hashCode();
    }

    @Override
    public ProfessionSelection getProfessionSelection() {
        return getProperty(AccountDetailsProperties.professionSelectionKey);
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return delegate.observeChanges();
    }

    @Override
    public TextFieldLabelItem getPhoneNumber() {
        return getProperty(AccountDetailsProperties.phoneNumberKey);
    }

    public Builder edit() {
        // The Builder writes into the store's current state holder, not into a copy made here; the
        // chain ends with commit().
        return new Builder(getStateHolder());
    }

    @Override
    public TextFieldLabelItem getLastName() {
        return getProperty(AccountDetailsProperties.lastNameKey);
    }

    @Override
    public TextFieldLabelItem getFirstName() {
        return getProperty(AccountDetailsProperties.firstNameKey);
    }

    public CancellableGroup getEventBus() {
        // Exposes the store's cancellable group; the presenter ties its subscriptions to it.
        return delegate.getEventBus();
    }

    public synchronized PropertyValues getStateHolder() {
        return delegate.getStateHolder();
    }

    /**
     * Fluent writer for the seven screen properties; each setter sets one key on the held state
     * and returns this, so calls can be chained.
     */
    public static class Builder {
        private final PropertyValues state;

        Builder(PropertyValues propertyValues) {
            this.state = propertyValues;
        }

        public Builder setAcceptCommunications(CheckableItem checkableItem) {
            state.set(AccountDetailsProperties.acceptCommunicationsKey, checkableItem);
            return this;
        }

        /**
         * Must be called by the caller at the end of a chain, because none of the setters calls
         * commit on the state.
         */
        public void commit() {
            state.commit();
        }

        public Builder setFirstName(TextFieldLabelItem textFieldLabelItem) {
            state.set(AccountDetailsProperties.firstNameKey, textFieldLabelItem);
            return this;
        }

        public Builder setLastName(TextFieldLabelItem textFieldLabelItem) {
            state.set(AccountDetailsProperties.lastNameKey, textFieldLabelItem);
            return this;
        }

        public Builder setLoadingIndicator(HiddenToggleItem hiddenToggleItem) {
            state.set(AccountDetailsProperties.loadingIndicatorKey, hiddenToggleItem);
            return this;
        }

        public Builder setPhoneNumber(TextFieldLabelItem textFieldLabelItem) {
            state.set(AccountDetailsProperties.phoneNumberKey, textFieldLabelItem);
            return this;
        }

        public Builder setProfessionSelection(ProfessionSelection professionSelection) {
            state.set(AccountDetailsProperties.professionSelectionKey, professionSelection);
            return this;
        }

        public Builder setToolbar(ToolbarModel toolbarModel) {
            state.set(AccountDetailsProperties.toolbarKey, toolbarModel);
            return this;
        }
    }
}
