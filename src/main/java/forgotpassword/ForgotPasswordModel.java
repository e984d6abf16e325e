package forgotpassword;

import app.content.ToolbarModel;

import app.form.TextFieldLabelItem;

import app.text2.TextItem;

import app.ui3.LoadingItem;
import app.ui3.ValidatedItem;

/**
 * View model for the forgot password screen.
 */
public interface ForgotPasswordModel extends ValidatedItem<ForgotPasswordView> {

	/**
	 * The toolbar
	 */
	ToolbarModel getToolbar();

	/**
	 * The title text item
	 */
	TextItem getTitle();

	/**
	 * The description text item.
	 */
	TextItem getDescription();

	/**
	 * Field for the user's email address.
	 */
	TextFieldLabelItem getEmailAddress();

	/**
	 * Button used to send password reset request.
	 */
	LoadingItem getResetPasswordButton();
}
