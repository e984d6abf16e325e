/*
 * Read-only contract for the login form: toolbar, welcome text, email and password fields, login
 * row and forgot-password button, validated against a LoginViewModelListener presenter.
 */
package login;

import app.button.ButtonModel;
import app.content.ToolbarModel;
import app.form.TextFieldLabelItem;
import app.text2.TextItem;
import app.ui3.LoadingItem;
import app.ui3.ValidatedItem;

public interface LoginScreen extends ValidatedItem<LoginViewModelListener>
{
	// Properties
	ToolbarModel getToolbar();

	TextItem getWelcome();

	TextFieldLabelItem getEmailAddress();

	TextFieldLabelItem getPassword();

	LoadingItem getLoginButton();

	ButtonModel getForgotPasswordButton();
}
