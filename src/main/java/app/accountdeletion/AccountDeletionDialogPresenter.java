/*
 * Drives the account-deletion confirmation dialog. The constructor fills the inherited property
 * store with translated title, message and instructions, a text field, a cancel button and a
 * confirm row, then watches the field's text. The confirm row is visible only while the typed text
 * matches the translated confirmation word. Tapping confirm disables the field, enables the row's
 * chevron and starts the auth manager's refreshEmailSession task. Its outcome is observed on the
 * injected event sink and sent to the view as a result link.
 */
package app.accountdeletion;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.auth.AuthManager;
import app.content.EventSink;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.operation.SharedInstance;
import app.operation.TaskError;
import app.platform.LocalizationKey;
import app.input.ImeAction;
import app.input.InputType;
import app.input.TextKeys;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;

public class AccountDeletionDialogPresenter extends BaseDeletionDialogModel {

    private final AuthManager dataSource;
    private final Localizer strings;
    private final EventSink session;

    /**
     * Starts as an empty LazyValue; each callback below reads it and returns without sending a
     * result when it yields null.
     */
    private LazyValue<DeletionDialogView> viewRef = new LazyValue<>();

    public AccountDeletionDialogPresenter(AuthManager dataSource, Localizer strings, EventSink session) {
        this.dataSource = dataSource;
        this.strings = strings;
        this.session = session;
        this.builder()
                .setTitle(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.ACCOUNT_DELETION_DIALOG_TITLE)))
                .setMessage(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.ACCOUNT_DELETION_DIALOG_MESSAGE)))
                .setInstructions(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.ACCOUNT_DELETION_DIALOG_INSTRUCTIONS)))
                .setTextField(ComponentFactory.createTextFieldWithoutHint(strings.translate(LocalizationKey.ACCOUNT_DELETION_DIALOG_MAGIC_WORD), InputType.DEFAULT, ImeAction.DONE))
                .setCancelButton(ComponentFactory.createLabelButton(strings.translate(LocalizationKey.CANCEL), createCancelAction()))
                .setConfirmButton(ComponentFactory.createRowItem(strings.translate(LocalizationKey.ACCOUNT_DELETION_DIALOG_CONFIRM), false, createConfirmAction()))
                .build();
        // Runs after build(), so getTextField reads the field just stored. The subscription joins
        // the events() group with this presenter as parent, and each text change reaches
        // validateMagicWord through the static onTextChanged.
        this.getTextField().observe(TextKeys.TEXT).subscribeWithParent(this.events(), this, (text2, presenter2) -> onTextChanged(text2, presenter2));

    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void setDelegate(DeletionDialogView delegate) {
        // Replaces the holder rather than filling it, so a second call points later results at the
        // new view.
        viewRef = new LazyValue<>(delegate);
    }

    private TapAction createCancelAction() {
        return new ButtonCallback<AccountDeletionDialogPresenter>(this) {

            @Override
            protected void onTap(AccountDeletionDialogPresenter presenter) {
                // Cancelling sends an empty navigation link as the result.
                DeletionDialogView view = getViewRef(presenter).get();
                if (view == null) { return; }

                view.onResult(NavigationLinks.emptyLink());
            }
        };
    }

    private TapAction createConfirmAction() {
        return new ButtonCallback<AccountDeletionDialogPresenter>(this) {
            @Override
            protected void onTap(AccountDeletionDialogPresenter presenter) {
                confirm(presenter);
            }
        };
    }

    private void deleteAccount() {
        // Disables the field before the task starts, so the typed text stays fixed while it runs.
        this.showInitialState();
        // The TaskError and SharedInstance values are not read: failure maps to
        // deleteAccountResultLink(false) and success to deleteAccountResultLink(true).
        this.dataSource.refreshEmailSession().observeOn(session)
                .onError(error -> this.onDeletionFailed(error))
                .onSuccess(result -> this.onDeletionSucceeded(result));
    }

    private void onDeletionFailed(TaskError error) {
        DeletionDialogView view = viewRef.get();
        if (view == null) { return; }

        view.onResult(NavigationLinks.deleteAccountResultLink(false));
    }

    private void onDeletionSucceeded(SharedInstance result) {
        DeletionDialogView view = viewRef.get();
        if (view == null) { return; }

        view.onResult(NavigationLinks.deleteAccountResultLink(true));
    }

    private void validateMagicWord(String text) {
        // Trims and ignores case before comparing with the translated word, so "  word " matches
        // "WORD"; any mismatch hides the confirm row again.
        boolean sameText = text.trim().equalsIgnoreCase(this.strings.translate(LocalizationKey.ACCOUNT_DELETION_DIALOG_MAGIC_WORD));
        ComponentFactory.setRowVisible(this.getConfirmButton(), sameText);
    }

    private void showInitialState() {
        ComponentFactory.setFieldEnabled(this.getTextField(), false);
        ComponentFactory.setRowChevronEnabled(this.getConfirmButton(), true);
    }

    // Static functions

    static LazyValue<DeletionDialogView> getViewRef(AccountDeletionDialogPresenter presenter) {
        return presenter.viewRef;
    }

    private static void onTextChanged(String text2, AccountDeletionDialogPresenter presenter2) {
        presenter2.validateMagicWord(text2);
    }

    /**
     * Static entry used by the confirm callback; it runs deleteAccount on the presenter the
     * callback was built with.
     */
    static void confirm(AccountDeletionDialogPresenter presenter) {
        presenter.deleteAccount();
    }
}
