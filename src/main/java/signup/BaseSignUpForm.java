/*
 * Backs the sign-up screen model with one PropertyStore. Every getter reads a key from
 * SignUpFormProperties. Writes go either through setProperty for a single key or through edit(),
 * which opens a batch in the store and returns a Builder whose commit() applies it. Lifecycle
 * calls, dismiss and back listeners, and observation of single keys are all forwarded to the same
 * store. An ObservableBinding fed by the store's change stream relays changes to Android
 * data-binding callbacks, and equality and hashing follow the store.
 */
package signup;

import app.action.TapAction;

import app.binding.ObservableBinding;

import app.content.ToolbarModel;

import app.form.TextFieldLabelItem;

import androidx.databinding.Observable;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import app.ui3.CheckableItem;
import app.ui3.LoadingItem;
import app.ui3.ProfessionSelection;

import app.text2.TextItem;

public abstract class BaseSignUpForm implements AccountDetailsViewModel {

    /**
     * Sole holder of the form's state; every accessor, lifecycle call and listener setter in this
     * class delegates here.
     */
    private final PropertyStore store = new PropertyStore();
    /**
     * Must stay declared after store. Field initializers run in textual order and changes() reads
     * store, so swapping these two lines would dereference a null store during construction.
     */
    private ObservableBinding binding = new ObservableBinding(this, changes());

    BaseSignUpForm() {
    }

    public <T> void setProperty(PropertyKey<T> key, T value) {
        store.setProperty(key, value);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        // Data-binding listeners register with the binding rather than the store; the binding is
        // fed from changes().
        binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.removeOnPropertyChangedCallback(callback);
    }

    /**
     * Synchronized on this form, as is cancel, so opening an edit and cancelling cannot run at the
     * same time on two threads.
     */
    public synchronized PropertyValues startEdit() {
        return store.startEdit();
    }

    /**
     * Final, as is detach, so every subclass attaches and detaches exactly through the store.
     */
    @Override
    public final void attach() {
        store.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observe(key);
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    public void setOnDismissListener(Runnable runnable) {
        store.setOnDismissListener(runnable);
    }

    @Override
    public final void detach() {
        store.detach();
    }

    public void setOnBackListener(Runnable runnable) {
        store.setOnBackListener(runnable);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any BaseSignUpForm subclass qualifies, so two SignUpPresenter instances whose stores are
        // equal compare equal; the identity check above short-circuits first.
        if (!(other instanceof BaseSignUpForm)) {
            return false;
        }
        BaseSignUpForm form = (BaseSignUpForm) other;
        return store.equals(form.store);
    }

    @Override
    public int hashCode() {
        // Hashes the same store that equals compares, so equal forms give equal hash codes.
        return store.hashCode();
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return store.getProperty(key);
    }

    public SCRATCHObservable<ChangeEvent> changes() {
        return store.changes();
    }

    public Builder edit() {
        // Each call starts a new batch. Setters on the returned Builder collect values until
        // commit().
        return new Builder(startEdit());
    }

    public CancellableGroup getEvents() {
        return store.getEvents();
    }

    @Override
    public CheckableItem getAcceptCommunications() {
        // This and the getters below are typed reads of one key each; the Property2 type parameter
        // fixes the return type.
        return getProperty(SignUpFormProperties.ACCEPT_COMMUNICATIONS);
    }

    @Override
    public CheckableItem getAcceptTerms() {
        return getProperty(SignUpFormProperties.ACCEPT_TERMS);
    }

    @Override
    public String getAcceptTermsLinkText() {
        return getProperty(SignUpFormProperties.ACCEPT_TERMS_LINK_TEXT);
    }

    @Override
    public TextItem getAccountDescription() {
        return getProperty(SignUpFormProperties.ACCOUNT_DESCRIPTION);
    }

    @Override
    public TextFieldLabelItem getConfirmPassword() {
        return getProperty(SignUpFormProperties.CONFIRM_PASSWORD);
    }

    @Override
    public TextFieldLabelItem getEmailAddress() {
        return getProperty(SignUpFormProperties.EMAIL_ADDRESS);
    }

    @Override
    public TextFieldLabelItem getFirstName() {
        return getProperty(SignUpFormProperties.FIRST_NAME);
    }

    @Override
    public LoadingItem getSignUpButton() {
        return getProperty(SignUpFormProperties.SIGN_UP_BUTTON);
    }

    @Override
    public TextFieldLabelItem getLastName() {
        return getProperty(SignUpFormProperties.LAST_NAME);
    }

    @Override
    public ProfessionSelection getProfessionSelection() {
        return getProperty(SignUpFormProperties.PROFESSION_SELECTION);
    }

    @Override
    public TextFieldLabelItem getPassword() {
        return getProperty(SignUpFormProperties.PASSWORD);
    }

    @Override
    public TextItem getPasswordRequirements() {
        return getProperty(SignUpFormProperties.PASSWORD_REQUIREMENTS);
    }

    @Override
    public TextFieldLabelItem getPhoneNumber() {
        return getProperty(SignUpFormProperties.PHONE_NUMBER);
    }

    @Override
    public TapAction getTermsOfUseLinkTapAction() {
        return getProperty(SignUpFormProperties.TERMS_OF_USE_LINK_TAP_ACTION);
    }

    @Override
    public ToolbarModel getToolbar() {
        return getProperty(SignUpFormProperties.TOOLBAR);
    }

    @Override
    public TextItem getWelcome() {
        return getProperty(SignUpFormProperties.WELCOME);
    }

    public void setTermsOfUseLinkTapAction(TapAction value) {
        // Written directly rather than through Builder, which has no setter for this key.
        // SignUpPresenter calls it once the terms link arrives from remote config.
        setProperty(SignUpFormProperties.TERMS_OF_USE_LINK_TAP_ACTION, value);
    }

    /**
     * Fluent wrapper over one PropertyValues batch; each setter writes one key and returns this so
     * calls chain.
     */
    public static class Builder {

        private final PropertyValues values;

        Builder(PropertyValues values) {
            this.values = values;
        }

        public Builder setAcceptCommunications(CheckableItem value) {
            values.set(SignUpFormProperties.ACCEPT_COMMUNICATIONS, value);
            return this;
        }

        public Builder setAcceptTerms(CheckableItem value) {
            values.set(SignUpFormProperties.ACCEPT_TERMS, value);
            return this;
        }

        public Builder setAcceptTermsLinkText(String value) {
            values.set(SignUpFormProperties.ACCEPT_TERMS_LINK_TEXT, value);
            return this;
        }

        public Builder setAccountDescription(TextItem value) {
            values.set(SignUpFormProperties.ACCOUNT_DESCRIPTION, value);
            return this;
        }

        public Builder setConfirmPassword(TextFieldLabelItem value) {
            values.set(SignUpFormProperties.CONFIRM_PASSWORD, value);
            return this;
        }

        public Builder setEmailAddress(TextFieldLabelItem value) {
            values.set(SignUpFormProperties.EMAIL_ADDRESS, value);
            return this;
        }

        public Builder setFirstName(TextFieldLabelItem value) {
            values.set(SignUpFormProperties.FIRST_NAME, value);
            return this;
        }

        public Builder setSignUpButton(LoadingItem value) {
            values.set(SignUpFormProperties.SIGN_UP_BUTTON, value);
            return this;
        }

        public Builder setLastName(TextFieldLabelItem value) {
            values.set(SignUpFormProperties.LAST_NAME, value);
            return this;
        }

        public Builder setProfessionSelection(ProfessionSelection value) {
            values.set(SignUpFormProperties.PROFESSION_SELECTION, value);
            return this;
        }

        public Builder setPassword(TextFieldLabelItem value) {
            values.set(SignUpFormProperties.PASSWORD, value);
            return this;
        }

        public Builder setPasswordRequirements(TextItem value) {
            values.set(SignUpFormProperties.PASSWORD_REQUIREMENTS, value);
            return this;
        }

        public Builder setPhoneNumber(TextFieldLabelItem value) {
            values.set(SignUpFormProperties.PHONE_NUMBER, value);
            return this;
        }

        public Builder setToolbar(ToolbarModel value) {
            values.set(SignUpFormProperties.TOOLBAR, value);
            return this;
        }

        public Builder setWelcome(TextItem value) {
            values.set(SignUpFormProperties.WELCOME, value);
            return this;
        }

        public void commit() {
            // Ends the batch that startEdit opened. SignUpPresenter.setArguments chains every
            // setter and then calls this once.
            values.commit();
        }
    }

}
