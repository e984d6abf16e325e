/*
 * Declares one Property2 key per LoginScreen part, each carrying the property name, getter and
 * setter names and value class. LoginScreenBinding reads and writes its store through these keys,
 * and allProperties hands the full set to ValidatedField.
 */
package login;

import app.binding.ValidatedField;
import app.property.Property2;
import app.button.ButtonModel;
import app.content.ToolbarModel;
import app.form.TextFieldLabelItem;
import app.text2.TextItem;
import app.ui3.LoadingItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LoginScreenProperties extends ValidatedField<LoginScreenBinding>
{
    /**
     * The name strings match the method names in LoginScreenBinding, so a rename there leaves
     * these strings out of step.
     */
    public static final Property2<ToolbarModel> toolbarProperty = new Property2<>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
    public static final Property2<TextItem> welcomeProperty = new Property2<>("welcome", "getWelcome", "setWelcome", TextItem.class);
    public static final Property2<TextFieldLabelItem> emailAddressProperty = new Property2<>("emailAddress", "getEmailAddress", "setEmailAddress", TextFieldLabelItem.class);
    public static final Property2<TextFieldLabelItem> passwordProperty = new Property2<>("password", "getPassword", "setPassword", TextFieldLabelItem.class);
    public static final Property2<LoadingItem> loginButtonProperty = new Property2<>("loginButton", "getLoginButton", "setLoginButton", LoadingItem.class);
    public static final Property2<ButtonModel> forgotPasswordButtonProperty = new Property2<>("forgotPasswordButton", "getForgotPasswordButton", "setForgotPasswordButton", ButtonModel.class);
    /**
     * Unmodifiable and in declaration order; a new key reaches ValidatedField only if it is listed
     * here.
     */
    public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(toolbarProperty, welcomeProperty, emailAddressProperty, passwordProperty, loginButtonProperty, forgotPasswordButtonProperty));

    /**
     * The recursive and uiOnly flags are passed through unchanged.
     */
    public LoginScreenProperties(LoginScreenBinding base, boolean recursive, boolean uiOnly)
    {
        super(base, recursive, uiOnly, allProperties);
    }
}
