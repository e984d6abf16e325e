/*
 * Presents the login dialog: it creates the LoginScreen through ViewModelFactory, registers itself
 * as that screen's presenter and builds the create-account, guest and or-label parts. Events from
 * the screen arrive through onShow, navigate and onCommand and are forwarded to the LoginView set
 * by setDelegate; without a delegate they are dropped.
 */
package login;

import app.button.ButtonModel;
import app.listeners.CommandListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.platform.LocalizationKey;
import app.action.ButtonCallback;
import app.ui3.ComponentFactory;
import app.ui3.ResultStatus;
import app.util.lazy.LazyValue;
import net.soltezo.Route;
import viewmodel2.ViewModelFactory;

public class LoginViewModel extends LoginViewBindingBase implements LoginViewModelListener
{
    private final Localizer strings;
    /**
     * Set by setDelegate; each forwarding method returns early while it holds null.
     */
    private LazyValue<LoginView> viewRef = new LazyValue<>();

    public LoginViewModel(ViewModelFactory viewModelFactory, Localizer strings)
    {
        this.strings = strings;
        LoginScreen loginViewModel = viewModelFactory.create(LoginScreen.class);
        // Registers this object before the screen is stored, so screen taps reach onShow, navigate
        // and onCommand here.
        loginViewModel.validate(this);
        setLoginViewModel(loginViewModel);
        setCreateAccountButton(createCreateAccountHandler());
        setContinueAsGuestButton(createContinueAsGuestHandler());
        setOrLabel(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.LOGIN_OR)));
    }

    /**
     * Guest taps send the empty link and create-account taps send createAccountLink; both do
     * nothing without a delegate.
     */
    private ButtonModel createContinueAsGuestHandler()
    {
        return ComponentFactory.createLabelButton(strings.translate(LocalizationKey.LOGIN_CONTINUE_AS_GUEST), new ButtonCallback<LoginViewModel>(this)
        {
            @Override
            protected void onTap(LoginViewModel model)
            {
                LoginView view = model.viewRef.get();

                if (view == null)
                {
                    return;
                }

                Route route = NavigationLinks.emptyLink();
                view.onResult(route);
            }
        });
    }

    private ButtonModel createCreateAccountHandler()
    {
        return ComponentFactory.createLabelButton(strings.translate(LocalizationKey.LOGIN_CREATE_ACCOUNT), new ButtonCallback<LoginViewModel>(this)
        {
            @Override
            protected void onTap(LoginViewModel model)
            {
                LoginView view = model.viewRef.get();

                if (view == null)
                {
                    return;
                }

                Route route = NavigationLinks.createAccountLink();
                view.onResult(route);
            }
        });
    }

    /**
     * The route is ignored: LoginScreenController sends an empty link for forgot password, and the
     * delegate always gets forgotPasswordLink.
     */
    @Override
    public void navigate(Route route)
    {
        LoginView view = viewRef.get();

        if (view == null)
        {
            return;
        }

        view.onResult(NavigationLinks.forgotPasswordLink());
    }

    @Override
    public void onCommand(ResultStatus type, String title, String message)
    {
        CommandListener view = viewRef.get();

        if (view == null)
        {
            return;
        }

        view.onCommand(type, title, message);
    }

    /**
     * Routes pass through unchanged: loginSuccessLink after a login, and the empty link from the
     * toolbar back button.
     */
    @Override
    public void onShow(Route route)
    {
        LoginView view = viewRef.get();

        if (view == null)
        {
            return;
        }

        view.onResult(route);
    }

    /**
     * Detaches this presenter from the screen first, so a login result arriving after cancel finds
     * no presenter and stops there; then the store is cancelled.
     */
    @Override
    public synchronized void cancel()
    {
        getLoginViewModel().validate(null);
        super.cancel();
    }

    /**
     * The screen sends only onShow, navigate and onCommand; the other lifecycle events are not
     * passed on.
     */
    @Override
    public void onHide(Route route)
    {
    }

    @Override
    public void onResume2(Route route)
    {
    }

    @Override
    public void onNavigate(Route route)
    {
    }

    @Override
    public void onPause2(Route route)
    {
    }

    @Override
    public void onDestroy2(Route route)
    {
    }

    @Override
    public void onDismiss()
    {
    }

    /**
     * Replaces any earlier delegate; the last call wins.
     */
    @Override
    public void setDelegate(LoginView view)
    {
        viewRef = new LazyValue<>(view);
    }
}
