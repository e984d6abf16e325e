/*
 * Declares one Property2 key per dialog part, each with its property name, getter and setter names
 * and value class; LoginViewBindingBase stores its values under these keys.
 */
package login;

import app.binding.ValidatedField;
import app.property.Property2;
import app.button.ButtonModel;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LoginViewProperties extends ValidatedField<LoginViewBindingBase>
{
    /**
     * The name strings match the methods in LoginViewBindingBase, so renaming one leaves its
     * string out of step.
     */
    public static final Property2<LoginScreen> loginViewModelProperty = new Property2<>("loginViewModel", "getLoginViewModel", "setLoginViewModel", LoginScreen.class);
    public static final Property2<ButtonModel> createAccountButtonProperty = new Property2<>("createAccountButton", "getCreateAccountButton", "setCreateAccountButton", ButtonModel.class);
    public static final Property2<TextItem> orLabelProperty = new Property2<>("orLabel", "getOrLabel", "setOrLabel", TextItem.class);
    public static final Property2<ButtonModel> continueAsGuestButtonProperty = new Property2<>("continueAsGuestButton", "getContinueAsGuestButton", "setContinueAsGuestButton", ButtonModel.class);
    /**
     * Unmodifiable, in declaration order, and passed with both flags to ValidatedField.
     */
    public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(loginViewModelProperty, createAccountButtonProperty, orLabelProperty, continueAsGuestButtonProperty));

    public LoginViewProperties(LoginViewBindingBase base, boolean recursive, boolean uiOnly)
    {
        super(base, recursive, uiOnly, allProperties);
    }
}
