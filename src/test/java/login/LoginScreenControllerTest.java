package login;

import android.app.Application;

import app.auth.AccountServices;
import app.navigation.NavigationLinks;
import app.platform.LocalizationKey;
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

/** The log-in screen's controller, signing in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginScreenControllerTest {
    private BackendServer server;
    private AccountServices services;
    private LoginScreenController controller;
    private final List<String> viewCalls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start().useForApp();
        services = new AccountServices();
        controller = new LoginScreenController(AccountServices.NO_ANALYTICS, AccountServices.KEYS, services.auth,
                AccountServices.IMMEDIATE);
        controller.validate((LoginViewModelListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {LoginViewModelListener.class}, (proxy, method, args) -> {
                    viewCalls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void logIn(String email, String password) {
        controller.getEmailAddress().getTextField().updateText(email);
        controller.getPassword().getTextField().updateText(password);
        controller.getLoginButton().getTap().perform();
    }

    @Test
    public void theRightPasswordSignsInAndLeavesTheScreen() {
        logIn("test@example.com", "password1");

        assertEquals(Collections.singletonList("onShow[" + NavigationLinks.loginSuccessLink() + "]"), viewCalls);
        assertEquals("test@example.com", services.preferences.getString("userEmail", null));
    }

    @Test
    public void aWrongPasswordSaysTheLogInFailedAndUnlocksTheForm() {
        logIn("test@example.com", "wrong-password");

        assertEquals(Collections.singletonList("onCommand[" + ResultStatus.ERROR + ", " + LocalizationKey.ERROR_GENERIC_TITLE
                + ", " + LocalizationKey.LOGIN_ERROR_UNABLE_TO_LOGIN + "]"), viewCalls);
        assertFalse(services.preferences.contains("userEmail"));
        assertTrue(Boolean.TRUE.equals(controller.getEmailAddress().getTextField().isEnabled()));
    }
}
