/*
 * Starts a backend server before each test and points the app at it. Builds the presenter with an
 * immediate scheduler and the server-backed auth service, and binds a dynamic proxy view that
 * records each call's method name and arguments. The test types an email, stops the server and
 * taps reset. It then expects exactly one onCommand call, carrying an error status with the
 * generic error title and message, and no analytics at all.
 */
package forgotpassword;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.analytics.Event;
import app.analytics.ScreenName;
import app.auth.AccountServices;
import app.navigation.NavigationLinks;
import app.platform.LocalizationKey;
import app.profile.UserType;
import app.ui3.LoadingItemImpl;
import app.ui3.ResultStatus;
import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The forgot-password screen's presenter, with the account service talking to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForgotPasswordPresenterTest {
    private BackendServer server;
    private ForgotPasswordPresenter presenter;
    private final List<String> viewCalls = new ArrayList<>();
    /**
     * Holds both events and screen views in call order, so an empty list means neither kind was
     * sent.
     */
    private final List<Object> tracked = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start().useForApp();
        AccountServices services = new AccountServices();
        AnalyticsTracker analytics = new AnalyticsTracker() {
            @Override public void trackEvent(Event event) { tracked.add(event); }
            @Override public void trackView(ScreenName screen) { tracked.add(screen); }
            @Override public void trackCommand(UserType userType) { }
        };
        presenter = new ForgotPasswordPresenter(analytics, AccountServices.KEYS, services.auth, AccountServices.IMMEDIATE);
        presenter.setArguments(NavigationLinks.emptyLink());
        presenter.validate((ForgotPasswordView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ForgotPasswordView.class}, (proxy, method, args) -> {
                    // Calls without arguments are recorded by method name alone. Others append the
                    // Arrays.toString form of their arguments, which the assertion rebuilds from
                    // the same constants.
                    viewCalls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private boolean resetEnabled() {
        // Boolean.TRUE.equals treats a null enabled value as false.
        return Boolean.TRUE.equals(((LoadingItemImpl) presenter.getResetPasswordButton()).isEnabled());
    }


    @Test
    public void aFailedRequestShowsTheGenericErrorAndKeepsTheScreen() {
        presenter.getEmailAddress().getTextField().updateText("test@example.com");
        // Stopping the server before the tap makes the reset request fail; tearDown calls stop
        // once more afterwards.
        server.stop();

        presenter.getResetPasswordButton().getTap().perform();

        assertEquals(Collections.singletonList("onCommand[" + ResultStatus.ERROR + ", "
                + LocalizationKey.ERROR_GENERIC_TITLE + ", " + LocalizationKey.GENERIC_UNKNOWN_ERROR + "]"), viewCalls);
        assertTrue(tracked.isEmpty());
    }
}
