/*
 * Drives the login form: the constructor builds every part through ComponentFactory with localized
 * text, then watches both text fields to show or hide the login row. A submit, from the login row
 * or the password field's GO action, reads both fields, locks them and calls AuthManager.logIn,
 * whose result comes back through toolbarHost to onLoginSuccess or onLoginError. Results and
 * navigation go to the presenter given to validate, and each such path returns quietly while
 * presenterRef holds null.
 */
package login;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.auth.AuthManager;
import app.content.EventSink;
import app.content.ViewCallbacks;
import app.events3.ValidatedChildEvent;
import app.events3.ValueConsumer;
import app.input.ImeAction;
import app.input.InputType;
import app.input.TextKeys;
import app.listeners.CommandListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.operation.SharedInstance;
import app.operation.TaskError;
import app.platform.LocalizationKey;
import app.action.ButtonCallback;
import app.action.TapAction;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.ui3.ResultStatus;
import app.util.lazy.LazyValue;
import net.soltezo.Route;
import util.UrlUtils;
import viewmodel2.ArgumentsReceiver;

public class LoginScreenController extends LoginScreenBinding implements ArgumentsReceiver<Route>, ViewCallbacks
{
    /**
     * Set by validate; LoginViewModel passes itself on creation and null on cancel, so every
     * reader checks for null before use.
     */
    private LazyValue<LoginViewModelListener> presenterRef = new LazyValue<>(null);
    private final AnalyticsTracker router;
    private final Localizer strings;
    private final AuthManager loginService;
    private final EventSink toolbarHost;

    public LoginScreenController(
            AnalyticsTracker router,
            Localizer strings,
            AuthManager loginService,
            EventSink toolbarHost)
    {
        this.router = router;
        this.strings = strings;
        this.loginService = loginService;
        this.toolbarHost = toolbarHost;
        setToolbar(ComponentFactory.createHeader(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.LOGIN_TOOLBAR_TITLE)), ComponentFactory.createBackButton(createBackHandler()), ComponentFactory.createDefaultButton()));
        setWelcome(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.LOGIN_WELCOME)));
        setEmailAddress(ComponentFactory.createTextInputItem(strings.translate(LocalizationKey.LOGIN_EMAIL_HINT), Icon.ICN_LOGIN_EMAIL, InputType.EMAIL, ImeAction.NEXT));
        // Each create*Handler call returns a fresh callback bound to this controller; the submit
        // handler is built twice, once for the password field's action and once for the login row.
        setPassword(ComponentFactory.createTextInputItemWithAction(strings.translate(LocalizationKey.LOGIN_PASSWORD_HINT), Icon.ICN_LOGIN_PASSWORD, InputType.PASSWORD, ImeAction.GO, createSubmitHandler()));
        setLoginButton(ComponentFactory.createRowItem(strings.translate(LocalizationKey.LOGIN_BUTTON), false, createSubmitHandler()));
        setForgotPasswordButton(ComponentFactory.createLabelButton(strings.translate(LocalizationKey.LOGIN_FORGOT_PASSWORD), createForgotPasswordHandler()));
        // Must run after the email and password items are set, since it reads their text fields.
        bindTextWatchers();
    }

    /**
     * Replaces the presenter rather than adding one; passing null detaches it.
     */
    @Override
    public void validate(LoginViewModelListener presenter)
    {
        presenterRef = new LazyValue<>(presenter);
    }

    @Override
    public void onBack()
    {
        router.trackView(ScreenName.LOGIN);
    }

    @Override
    public void onDismiss()
    {

    }

    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    @Override
    public void setNavigator(Route route)
    {
    }

    @Override
    public void setArguments(Route arguments)
    {

    }

    /**
     * True makes both text fields non-editable and turns the login row's chevron on; false does
     * the reverse. submitLogin passes true and both result handlers pass false.
     */
    private void setFormEnabled(boolean enabled)
    {
        boolean editable = !enabled;

        ComponentFactory.setFieldEnabled(getEmailAddress().getTextField(), editable);
        ComponentFactory.setFieldEnabled(getPassword().getTextField(), editable);
        ComponentFactory.setRowChevronEnabled(getLoginButton(), enabled);
    }

    private TapAction createSubmitHandler()
    {
        return new ButtonCallback<LoginScreenController>(this)
        {
            @Override
            protected void onTap(LoginScreenController model)
            {
                onSubmitClicked(model);
            }
        };
    }

    private TapAction createForgotPasswordHandler()
    {
        return new ButtonCallback<LoginScreenController>(this)
        {
            @Override
            protected void onTap(LoginScreenController model)
            {
                onForgotPasswordClicked(model);
            }
        };
    }

    /**
     * Back taps ask the presenter to show the empty link; taps before validate, or after cancel,
     * do nothing.
     */
    private TapAction createBackHandler()
    {
        return new ButtonCallback<LoginScreenController>(this)
        {
            @Override
            protected void onTap(LoginScreenController model)
            {
                LoginViewModelListener presenter = model.presenterRef.get();

                if (presenter == null)
                {
                    return;
                }

                presenter.onShow(NavigationLinks.emptyLink());
            }
        };
    }

    static void onSubmitClicked(LoginScreenController model)
    {
        model.submitLogin();
    }

    static void onForgotPasswordClicked(LoginScreenController model)
    {
        model.onForgotPassword();
    }

    /**
     * Only null text stops the submit; empty strings pass this check and are sent to logIn.
     */
    private void submitLogin()
    {
        String email = getEmailAddress().getTextField().getText();
        String password = getPassword().getTextField().getText();

        if (email == null || password == null)
        {
            return;
        }

        // Locks the fields before the request starts; onLoginSuccess and onLoginError unlock them.
        setFormEnabled(true);

        // Results are observed on toolbarHost; the success consumer leads to onLoginSuccess, the
        // error consumer to onLoginError.
        loginService.logIn(email, password)
                .observeOn(toolbarHost)
                .onSuccess(createSuccessConsumer())
                .onError(createErrorConsumer());
    }

    /**
     * Unlocks the fields even when no presenter is set, then maps the error code to a message key:
     * 400 gives LOGIN_ERROR_UNABLE_TO_LOGIN, 998 gives LOGIN_ERROR_WRONG_REGION, and any other
     * code, say 500, gives LOGIN_ERROR_GENERIC. The title is always ERROR_GENERIC_TITLE.
     */
    private void onLoginError(TaskError error)
    {
        setFormEnabled(false);

        CommandListener view = presenterRef.get();

        if (view == null)
        {
            return;
        }

        LocalizationKey messageKey;

        switch (error.getCode())
        {
            case 400:
                messageKey = LocalizationKey.LOGIN_ERROR_UNABLE_TO_LOGIN;
                break;
            case 998:
                messageKey = LocalizationKey.LOGIN_ERROR_WRONG_REGION;
                break;
            default:
                messageKey = LocalizationKey.LOGIN_ERROR_GENERIC;
                break;
        }

        view.onCommand(ResultStatus.ERROR, strings.translate(LocalizationKey.ERROR_GENERIC_TITLE), strings.translate(messageKey));
    }

    /**
     * The analytics event is recorded before the presenter check, so it fires even with no
     * presenter; the presenter is then asked to show the login-success link.
     */
    private void onLoginSuccess(SharedInstance instance)
    {
        setFormEnabled(false);
        router.trackEvent(AnalyticsEvents.logIn());

        LoginViewModelListener view = presenterRef.get();

        if (view == null)
        {
            return;
        }

        view.onShow(NavigationLinks.loginSuccessLink());
    }

    /**
     * One handler serves both fields: a text change in either reruns updateLoginButtonEnabled on
     * this controller. The handler is created with the store's change group.
     */
    private void bindTextWatchers()
    {
        ValidatedChildEvent<String, LoginScreenController> handler = new ValidatedChildEvent<String, LoginScreenController>(getPropertyChanges(), this)
        {
            @Override
            protected void handleValidWithParent(String textItem, LoginScreenController model)
            {
                onCredentialsChanged(model);
            }
        };

        getEmailAddress().getTextField().observe(TextKeys.textProperty).subscribe(handler);
        getPassword().getTextField().observe(TextKeys.textProperty).subscribe(handler);
    }

    /**
     * Analytics and navigation happen only with a presenter set. The route passed is empty;
     * LoginViewModel.navigate ignores it and reports the forgot-password link.
     */
    private void onForgotPassword()
    {
        LoginViewModelListener presenter = presenterRef.get();

        if (presenter != null)
        {
            router.trackEvent(AnalyticsEvents.forgetPassword());
            presenter.navigate(NavigationLinks.emptyLink());
        }
    }

    private void updateLoginButtonEnabled()
    {
        String email = getEmailAddress().getTextField().getText();
        String password = getPassword().getTextField().getText();

        ComponentFactory.setRowVisible(getLoginButton(), UrlUtils.isNotEmpty(email) && UrlUtils.isNotEmpty(password));
    }

    static void onCredentialsChanged(LoginScreenController model)
    {
        model.updateLoginButtonEnabled();
    }

    private ValueConsumer<TaskError> createErrorConsumer()
    {
        return new ValueConsumer<TaskError>()
        {
            @Override
            public void accept(TaskError error)
            {
                onLoginError(error);
            }
        };
    }

    private ValueConsumer<SharedInstance> createSuccessConsumer()
    {
        return new ValueConsumer<SharedInstance>()
        {
            @Override
            public void accept(SharedInstance instance)
            {
                onLoginSuccess(instance);
            }
        };
    }
}
