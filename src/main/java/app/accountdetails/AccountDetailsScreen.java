/*
 * Read-only contract of the account details screen: getters for its seven form items, layered on a
 * ValidatedItem typed to AccountDetailsView.
 */
package app.accountdetails;

import app.content.ToolbarModel;
import app.form.HiddenToggleItem;
import app.form.TextFieldLabelItem;
import app.ui3.CheckableItem;
import app.ui3.ProfessionSelection;
import app.ui3.ValidatedItem;

public interface AccountDetailsScreen extends ValidatedItem<AccountDetailsView> {

    CheckableItem getAcceptCommunications();

    HiddenToggleItem getLoadingIndicator();

    ToolbarModel getToolbar();

    ProfessionSelection getProfessionSelection();

    TextFieldLabelItem getPhoneNumber();

    TextFieldLabelItem getLastName();

    TextFieldLabelItem getFirstName();
}
