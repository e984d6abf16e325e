/*
 * Declares the sixteen typed keys under which the sign-up form stores its values. Each key carries
 * a property name, matching getter and setter names, and its value class. PROPERTIES gathers all
 * of them in declaration order. The constructor hands that list, the form and two flags to
 * ValidatedField, so the list decides which keys that superclass handles.
 */
package signup;

import app.action.TapAction;

import app.binding.ValidatedField;

import app.content.ToolbarModel;

import app.form.TextFieldLabelItem;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui3.ProfessionSelection;

import app.ui3.CheckableItem;
import app.ui3.LoadingItem;

import app.text2.TextItem;

public class SignUpFormProperties extends ValidatedField<BaseSignUpForm> {

    /**
     * Each key's first string is the getter name without the get prefix, starting lowercase;
     * getToolbar gives toolbar. BaseSignUpForm reads values through these constants and Builder
     * writes them.
     */
    public static final Property2<ToolbarModel> TOOLBAR = new Property2<>(
        "toolbar", "getToolbar", "setToolbar", ToolbarModel.class
    );

    public static final Property2<TextItem> WELCOME = new Property2<>(
        "welcome", "getWelcome", "setWelcome", TextItem.class
    );

    public static final Property2<TextItem> ACCOUNT_DESCRIPTION = new Property2<>(
        "accountDescription", "getAccountDescription", "setAccountDescription", TextItem.class
    );

    public static final Property2<TextFieldLabelItem> EMAIL_ADDRESS = new Property2<>(
        "emailAddress", "getEmailAddress", "setEmailAddress", TextFieldLabelItem.class
    );

    public static final Property2<TextFieldLabelItem> PASSWORD = new Property2<>(
        "password", "getPassword", "setPassword", TextFieldLabelItem.class
    );

    public static final Property2<TextItem> PASSWORD_REQUIREMENTS = new Property2<>(
        "passwordRequirements", "getPasswordRequirements", "setPasswordRequirements", TextItem.class
    );

    public static final Property2<TextFieldLabelItem> CONFIRM_PASSWORD = new Property2<>(
        "confirmPassword", "getConfirmPassword", "setConfirmPassword", TextFieldLabelItem.class
    );

    public static final Property2<TextFieldLabelItem> FIRST_NAME = new Property2<>(
        "firstName", "getFirstName", "setFirstName", TextFieldLabelItem.class
    );

    public static final Property2<TextFieldLabelItem> LAST_NAME = new Property2<>(
        "lastName", "getLastName", "setLastName", TextFieldLabelItem.class
    );

    public static final Property2<TextFieldLabelItem> PHONE_NUMBER = new Property2<>(
        "phoneNumber", "getPhoneNumber", "setPhoneNumber", TextFieldLabelItem.class
    );

    public static final Property2<ProfessionSelection> PROFESSION_SELECTION = new Property2<>(
        "professionSelection", "getProfessionSelection", "setProfessionSelection", ProfessionSelection.class
    );

    public static final Property2<CheckableItem> ACCEPT_TERMS = new Property2<>(
        "acceptTerms", "getAcceptTerms", "setAcceptTerms", CheckableItem.class
    );

    /**
     * Its setter name matches a method on BaseSignUpForm itself; the setter names of the other
     * keys match Builder methods.
     */
    public static final Property2<TapAction> TERMS_OF_USE_LINK_TAP_ACTION = new Property2<>(
        "termsOfUseLinkTapAction", "getTermsOfUseLinkTapAction", "setTermsOfUseLinkTapAction", TapAction.class
    );

    public static final Property2<CheckableItem> ACCEPT_COMMUNICATIONS = new Property2<>(
        "acceptCommunications", "getAcceptCommunications", "setAcceptCommunications", CheckableItem.class
    );

    public static final Property2<LoadingItem> SIGN_UP_BUTTON = new Property2<>(
        "signUpButton", "getSignUpButton", "setSignUpButton", LoadingItem.class
    );

    /**
     * The only key whose value is a plain String rather than a UI item.
     */
    public static final Property2<String> ACCEPT_TERMS_LINK_TEXT = new Property2<>(
        "acceptTermsLinkText", "getAcceptTermsLinkText", "setAcceptTermsLinkText", String.class
    );


    /**
     * Must stay below every key: static initializers run in textual order, so moving this list
     * above a key would put null in its slot. A new key reaches ValidatedField only if it is also
     * added here. The list cannot be modified after creation.
     */
    public static final List<? extends Property2> PROPERTIES = Collections.unmodifiableList(
            Arrays.asList(new Property2[]{
                TOOLBAR, WELCOME, ACCOUNT_DESCRIPTION, EMAIL_ADDRESS, PASSWORD, PASSWORD_REQUIREMENTS, CONFIRM_PASSWORD, FIRST_NAME,
                LAST_NAME, PHONE_NUMBER, PROFESSION_SELECTION, ACCEPT_TERMS, TERMS_OF_USE_LINK_TAP_ACTION, ACCEPT_COMMUNICATIONS,
                SIGN_UP_BUTTON, ACCEPT_TERMS_LINK_TEXT
            })
        );

    public SignUpFormProperties(
        BaseSignUpForm object,
        boolean validate,
        boolean updateState) {
        // validate and updateState pass straight through; this class adds only the key list.
        super(object, validate, updateState, PROPERTIES);
    }
}
