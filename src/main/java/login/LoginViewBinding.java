/*
 * Login dialog contract: the embedded LoginScreen, the create-account and guest buttons, and an or
 * label.
 */
package login;

import app.button.ButtonModel;
import app.dialog2.DialogView;
import app.text2.TextItem;

public interface LoginViewBinding extends DialogView<LoginView>
{
	LoginScreen getLoginViewModel();
	ButtonModel getCreateAccountButton();
	ButtonModel getContinueAsGuestButton();
	TextItem getOrLabel();
}
