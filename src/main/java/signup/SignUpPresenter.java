/*
 * Drives the sign-up screen. setArguments fills the form with localized fields and buttons in one
 * edit. It then subscribes every input so the sign-up row is recomputed on each change, and
 * requests the terms-of-use links from remote config. A tap on the sign-up button builds a request
 * from the current field texts, marks the form loading and sends it to the AuthManager. The result
 * arrives on the EventSink, clears loading, and either shows an error or tracks the sign-up and
 * navigates. The SignUpView comes through validate and is read at tap and result time.
 */
package signup;

import app.action.ButtonCallback;
import app.action.TapAction;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;

import app.auth.AuthManager;
import app.auth.SignUpResult;

import app.button.ButtonControl;

import app.preferences.RemoteConfig;
import app.settings.SettingsService;

import app.content.EventSink;
import app.content.ViewCallbacks;

import app.events3.ValidatedChildEvent;
import app.events3.ValueConsumer;

import app.input.ImeAction;
import app.input.InputType;
import app.input.TextKeys;

import links.LinksParser;

import app.localization2.Localizer;

import app.navigation.NavigationLinks;

import app.platform.LocalizationKey;

import app.settings2.WebLinks;

import util.UrlUtils;

import app.ui.icon.Icon;

import app.ui3.CheckableItemProperties;
import app.ui3.ComponentFactory;
import app.ui3.ProfessionPicker;
import app.ui3.ResultStatus;

import app.user.User;
import app.user.UserBuilder;
import user.SignUpRequest;

import app.profile.UserType;

import app.util.lazy.LazyValue;

import net.soltezo.Route;

import viewmodel2.ArgumentsReceiver;

import java.util.Locale;
import java.util.Map;

public class SignUpPresenter extends BaseSignUpForm implements ArgumentsReceiver<Route>, ViewCallbacks {

    /**
     * Receives trackView and trackEvent calls for screens and for the sign-up event.
     */
    private final AnalyticsTracker navigator;
    private final Localizer stringResolver;
    private final AuthManager signUpInteractor;
    /**
     * Starts wrapping null and is replaced by validate; every reader null-checks get() before
     * using the view.
     */
    private LazyValue<SignUpView> view = new LazyValue<>(null);
    private final RemoteConfig remoteConfig;
    private final SettingsService localeProvider;
    private final EventSink scheduler;
    /**
     * Set while a sign-up call is pending; submitSignUp ignores taps while it is set, and the
     * result observer clears it.
     */
    private boolean loading;

    public SignUpPresenter(AnalyticsTracker navigator,
                    Localizer stringResolver,
                    AuthManager signUpInteractor,
                    EventSink scheduler,
                    RemoteConfig remoteConfig,
                    SettingsService localeProvider) {
        this.navigator = navigator;
        this.stringResolver = stringResolver;
        this.signUpInteractor = signUpInteractor;
        this.remoteConfig = remoteConfig;
        this.localeProvider = localeProvider;
        this.scheduler = scheduler;
    }

    private SignUpRequest buildRequest() {
        // Texts are read at call time. Null texts become empty strings, a missing profession
        // becomes INSTALLER, and the communications box becomes the string TRUE or FALSE. For
        // example, an unchecked box with no phone entered sends FALSE and an empty phone number.
        String emailAddress = getEmailAddress().getTextField().getText();
        String password = getPassword().getTextField().getText();
        String firstName = getFirstName().getTextField().getText();
        String lastName = getLastName().getTextField().getText();
        String phoneNumber = getPhoneNumber().getTextField().getText();
        // The cast holds because setArguments stores a ProfessionPicker under this key.
        UserType profession = ((ProfessionPicker)getProfessionSelection()).getSelectedProfession();
        boolean communicationsEnabled = getAcceptCommunications().isChecked();
        return UserBuilder.builder()
            .email(emailAddress != null ? emailAddress : "")
            .firstName(firstName != null ? firstName : "")
            .lastName(lastName != null ? lastName : "")
            .profession(profession != null ? profession : UserType.INSTALLER)
            .acceptCommunications(communicationsEnabled ? "TRUE" : "FALSE")
            .phoneNumber(phoneNumber != null ? phoneNumber : "")
            .password(password != null ? password : "")
            .build();
    }

    private TapAction createOpenTermsAction(String termsOfUseUrl) {
        return createOpenUrlAction(termsOfUseUrl, ScreenName.BROWSER_TERMS_OF_USE);
    }

    private TapAction createOpenUrlAction(
        final String url,
        final ScreenName screenName
    ) {
        // The callback receives this presenter at tap time, so it sees whichever view validate
        // stored most recently.
        return new ButtonCallback<SignUpPresenter>(this) {
            @Override
            protected void onTap(SignUpPresenter presenter) {
                SignUpView view = presenter.view.get();
                if (view == null) {
                    return;
                }
                // Tracks the given screen, then hands the URL and the translated NO_EXTERNAL_APP
                // text to the view.
                presenter.navigator.trackView(screenName);
                view.showLinkError(url, presenter.stringResolver.translate(LocalizationKey.NO_EXTERNAL_APP));
            }
        };
    }

    private TapAction createGoToLoginAction() {
        return new ButtonCallback<SignUpPresenter>(this) {
            @Override
            protected void onTap(SignUpPresenter presenter) {
                SignUpView view = presenter.view.get();
                if (view == null) {
                    return;
                }
                // Back-button action: shows an empty navigation link, the same call made after a
                // successful sign-up.
                view.onShow(NavigationLinks.emptyLink());
            }
        };
    }

    private TapAction createSubmitAction() {
        return new ButtonCallback<SignUpPresenter>(this) {
            @Override
            protected void onTap(SignUpPresenter presenter) {
                presenter.submitSignUp();
            }
        };
    }

    private void submitSignUp() {
        // Taps during a pending call return here. Only the success observer clears loading, so at
        // most one request from this presenter is outstanding at a time.
        if (loading) {
            return;
        }
        setLoading(true);
        // The result is observed on scheduler, so the observer's view updates run there.
        signUpInteractor.signUp(buildRequest())
            .observeOn(scheduler)
            .onSuccess(createSignUpObserver());
    }

    private void loadTermsOfUseUrl() {
        // Asks remote config for terms_of_use_url, defaulting to the built-in terms links encoded
        // by LinksParser, and maps the string into a per-locale map of URLs. The subscriber is
        // tied to the form's event group and this presenter.
        remoteConfig.getString(
            "terms_of_use_url", LinksParser.encode(WebLinks.getTermsLinks()).toString()
        ).map(WebLinks.createLocaleMapper()).subscribe(new ValidatedChildEvent<Map<Locale, String>, SignUpPresenter>(
            getEvents(),
            this
        ) {
            @Override
            protected void handleValidWithParent(
                Map<Locale, String> result,
                SignUpPresenter parent
            ) {
                parent.applyTermsOfUseLink(result);
            }
        });
    }

    private ValueConsumer<SignUpResult> createSignUpObserver() {
        return new ValueConsumer<SignUpResult>() {
            @Override
            public void accept(SignUpResult result) {
                // Cleared before the view check, so even with no view the user can submit again.
                setLoading(false);
                SignUpView signupView = view.get();
                if (signupView == null) {
                    return;
                }
                if (!result.isSignedUp()) {
                    // An empty message from the result is replaced by the translated generic
                    // unknown-error text; the title is always ERROR_GENERIC_TITLE.
                    String errorMessage = result.getErrorMessage().isEmpty() ?
                        stringResolver.translate(LocalizationKey.GENERIC_UNKNOWN_ERROR) :
                        result.getErrorMessage();
                    signupView.onCommand(
                        ResultStatus.ERROR,
                        stringResolver.translate(LocalizationKey.ERROR_GENERIC_TITLE),
                        errorMessage
                    );
                } else {
                    // Success records the signUp analytics event before navigating.
                    navigator.trackEvent(AnalyticsEvents.signUp());
                    signupView.onShow(NavigationLinks.emptyLink());
                }
            }
        };
    }


    private boolean arePasswordsValid() {
        String password = getPassword().getTextField().getText();
        String confirmPassword = getConfirmPassword().getTextField().getText();
        // Both strings must be non-empty, at least 6 characters long and identical. abc123 twice
        // passes, abc12 twice fails on length, and abc123 against abc124 fails on equality. The
        // length and equals calls run only after both isNotEmpty checks pass.
        return UrlUtils.isNotEmpty(password) && UrlUtils.isNotEmpty(confirmPassword) &&
            password.length() >= 6 && confirmPassword.length() >= 6 && password.equals(confirmPassword);
    }

    // The sign-up button is only enabled once every required field is filled in and the terms are accepted.
    private void updateSignUpButtonState() {
        String emailAddress = getEmailAddress().getTextField().getText();
        String firstName = getFirstName().getTextField().getText();
        String lastName = getLastName().getTextField().getText();
        UserType profession = ((ProfessionPicker)getProfessionSelection()).getSelectedProfession();
        boolean termsAreaccepted = getAcceptTerms().isChecked();
        // value is true when anything blocks sign-up, such as an empty email, invalid passwords,
        // no profession or unchecked terms. The phone number and communications box play no part.
        boolean value = !UrlUtils.isNotEmpty(emailAddress) || !UrlUtils.isNotEmpty(firstName) ||
            !UrlUtils.isNotEmpty(lastName) || !arePasswordsValid() || profession == null ||
            !termsAreaccepted;
        // Passes the negation, so the row is shown only when nothing is missing.
        ComponentFactory.setRowVisible(getSignUpButton(), !value);
    }

    private void setLoading(boolean value) {
        loading = value;
        // Mirrors the flag onto the button's chevron, which is enabled exactly while loading.
        ComponentFactory.setRowChevronEnabled(getSignUpButton(), value);
    }

    private void applyTermsOfUseLink(Map<Locale, String> value) {
        // Map.get returns null when the current locale has no entry, and the tap action is then
        // built with a null URL.
        String link = value.get(localeProvider.getLocale());
        setTermsOfUseLinkTapAction(
            createOpenTermsAction(link)
        );
    }

    private void bindFieldObservers() {
        // One subscriber instance is shared by all six text fields and another by the five
        // checkbox and profession-button streams; both only recompute the button state.
        ValidatedChildEvent<String, SignUpPresenter> updateOnStringChange =
            new ValidatedChildEvent<String, SignUpPresenter>(getEvents(), this) {
                @Override
                protected void handleValidWithParent(
                    String newValue,
                    SignUpPresenter parent
                ) {
                    parent.updateSignUpButtonState();
                }
        };

        ValidatedChildEvent<Boolean, SignUpPresenter> updateOnBooleanChange =
            new ValidatedChildEvent<Boolean, SignUpPresenter>(getEvents(), this) {
                @Override
                protected void handleValidWithParent(
                    Boolean newValue,
                    SignUpPresenter parent
                ) {
                    parent.updateSignUpButtonState();
                }
            };
        getEmailAddress().getTextField().observe(TextKeys.TEXT).subscribe(updateOnStringChange);
        getPassword().getTextField().observe(TextKeys.TEXT).subscribe(updateOnStringChange);
        getConfirmPassword().getTextField().observe(TextKeys.TEXT).subscribe(updateOnStringChange);
        getFirstName().getTextField().observe(TextKeys.TEXT).subscribe(updateOnStringChange);
        getLastName().getTextField().observe(TextKeys.TEXT).subscribe(updateOnStringChange);
        // Phone number changes, like communications changes below, trigger a recompute even though
        // updateSignUpButtonState does not read them.
        getPhoneNumber().getTextField().observe(TextKeys.TEXT).subscribe(updateOnStringChange);
        getAcceptTerms().observe(CheckableItemProperties.IS_CHECKED).subscribe(updateOnBooleanChange);
        getAcceptCommunications().observe(CheckableItemProperties.IS_CHECKED).subscribe(updateOnBooleanChange);
        // Watching each profession button's selection keeps the profession check in
        // updateSignUpButtonState current.
        getProfessionSelection().getInstallerButton().observe(ButtonControl.isSelectedProperty)
            .subscribe(updateOnBooleanChange);
        getProfessionSelection().getDoItYourselferButton().observe(ButtonControl.isSelectedProperty)
            .subscribe(updateOnBooleanChange);
        getProfessionSelection().getContractorButton().observe(ButtonControl.isSelectedProperty)
            .subscribe(updateOnBooleanChange);
    }

    @Override
    public void setArguments(Route arguments) {
        // Every screen element is set in one edit and committed together. The terms tap action is
        // not set here and arrives later through loadTermsOfUseUrl.
        edit().setToolbar(ComponentFactory.createHeader(
            ComponentFactory.createHiddenText(stringResolver.translate(
                LocalizationKey.SIGN_UP_TOOLBAR_TITLE
            )),
            ComponentFactory.createBackButton(createGoToLoginAction()), ComponentFactory.createDefaultButton()
        ))
            .setWelcome(
                ComponentFactory.createHiddenText(stringResolver.translate(
                    LocalizationKey.SIGN_UP_WELCOME
                ))
            )
            .setAccountDescription(
                ComponentFactory.createHiddenText(stringResolver.translate(
                    LocalizationKey.SIGN_UP_DESCRIPTION
                ))
            )
            .setEmailAddress(
                ComponentFactory.createTextInputItem(
                    stringResolver.translate(LocalizationKey.LOGIN_EMAIL_HINT),
                    Icon.ICN_LOGIN_EMAIL, InputType.EMAIL, ImeAction.NEXT
                )
            )
            .setPassword(
                ComponentFactory.createTextInputItem(
                    stringResolver.translate(LocalizationKey.LOGIN_PASSWORD_HINT),
                    Icon.ICN_LOGIN_PASSWORD,
                    InputType.PASSWORD, ImeAction.NEXT
                )
            )
            .setConfirmPassword(
                ComponentFactory.createTextInputItem(
                    stringResolver.translate(LocalizationKey.SIGN_UP_CONFIRM_PASSWORD_HINT),
                    Icon.ICN_LOGIN_PASSWORD,
                    InputType.PASSWORD, ImeAction.NEXT
                )
            )
            .setFirstName(
                ComponentFactory.createInputItemWithType(
                    stringResolver.translate(LocalizationKey.ACCOUNT_DETAILS_FIRSTNAME),
                    InputType.DEFAULT, ImeAction.NEXT
                )
            )
            .setLastName(
                ComponentFactory.createInputItemWithType(
                    stringResolver.translate(LocalizationKey.ACCOUNT_DETAILS_LASTNAME),
                    InputType.DEFAULT, ImeAction.NEXT
                )
            )
            .setPhoneNumber(
                ComponentFactory.createInputItemWithType(
                    stringResolver.translate(LocalizationKey.SIGN_UP_PHONE_NUMBER),
                    InputType.NUMBER, ImeAction.NEXT
                )
            )
            .setPasswordRequirements(
                ComponentFactory.createHiddenText(stringResolver.translate(
                    LocalizationKey.SIGN_UP_PASSWORD_REQUIREMENTS
                ))
            )
            .setAcceptTermsLinkText(
                stringResolver.translate(LocalizationKey.SIGN_UP_ACCEPT_TERMS_OF_USE_LINK_TEXT)
            )
            .setAcceptTerms(
                ComponentFactory.createLabelItem(
                    stringResolver.translate(LocalizationKey.SIGN_UP_ACCEPT_TERMS_OF_USE)
                )
            )
            .setAcceptCommunications(
                ComponentFactory.createLabelItem(
                    stringResolver.translate(LocalizationKey.SIGN_UP_ACCEPT_COMMUNICATIONS)
                )
            )
            .setSignUpButton(
                ComponentFactory.createRowItem(
                    stringResolver.translate(LocalizationKey.SIGN_UP_BUTTON),
                    false, createSubmitAction()
                )
            )
            .setProfessionSelection(new ProfessionPicker(stringResolver))
            .commit();
        // Runs after commit because it reaches the field items stored by this edit through the
        // getters.
        bindFieldObservers();
        loadTermsOfUseUrl();
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void setNavigator(Route arguments) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void validate(SignUpView value) {
        // Stores the view for later taps and results; calling it again replaces the previous view.
        view = new LazyValue<>(value);
    }

    @Override
    public void onBack() {
        // Records a view of the sign-up screen.
        navigator.trackView(ScreenName.SIGN_UP);
    }
}
