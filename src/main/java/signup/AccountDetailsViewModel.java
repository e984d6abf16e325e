/*
 * Read-only contract for the sign-up screen's state, typed by ValidatedItem with SignUpView. Each
 * getter returns one screen element, and BaseSignUpForm answers every one of them from its
 * property store.
 */
package signup;

import app.action.TapAction;

import app.content.ToolbarModel;

import app.form.TextFieldLabelItem;

import app.ui3.CheckableItem;
import app.ui3.LoadingItem;
import app.ui3.ProfessionSelection;
import app.ui3.ValidatedItem;

import app.text2.TextItem;

public interface AccountDetailsViewModel extends ValidatedItem<SignUpView> {

    TextItem getAccountDescription();

    CheckableItem getAcceptCommunications();

    CheckableItem getAcceptTerms();

    /**
     * Plain text rather than a TextItem, stored under ACCEPT_TERMS_LINK_TEXT.
     */
    String getAcceptTermsLinkText();

    TextFieldLabelItem getConfirmPassword();

    TextFieldLabelItem getEmailAddress();

    TextFieldLabelItem getFirstName();

    LoadingItem getSignUpButton();

    TextFieldLabelItem getLastName();

    ProfessionSelection getProfessionSelection();

    TextFieldLabelItem getPassword();

    TextItem getPasswordRequirements();

    TextFieldLabelItem getPhoneNumber();

    TapAction getTermsOfUseLinkTapAction();

    ToolbarModel getToolbar();

    TextItem getWelcome();
}
