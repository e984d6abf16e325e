/*
 * Exercises the account details presenter against a running BackendServer. setUp starts the
 * server, signs a test user in through AccountServices, and builds the presenter with immediate
 * task execution. It then attaches a proxy view that records every call as its method name plus
 * its arguments. The test edits the first name, presses back, and checks that the presenter hides
 * itself behind a confirmation dialog link. A positive answer shows the screen again, and the
 * backend's first name is left unchanged; tearDown stops the server after each test.
 */
package app.accountdetails;

import android.app.Application;

import app.auth.AccountServices;
import app.navigation.NavigationLinks;
import app.platform.LocalizationKey;
import app.user.User;
import backend.BackendServer;
import com.dralanor.scratch.core.event.PromiseUtils;
import net.soltezo.Route;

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
import static org.junit.Assert.assertTrue;

/** The account details screen of a signed-in user: its form, leaving it, and saving it to the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountDetailsPresenterTest {
    private BackendServer server;
    private AccountServices services;
    private AccountDetailsPresenter presenter;
    private final List<String> viewCalls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start().useForApp();
        services = new AccountServices();
        services.auth.logIn("test@example.com", "password1");
        presenter = new AccountDetailsPresenter(AccountServices.NO_ANALYTICS, AccountServices.KEYS, services.auth,
                services.emailAuth, AccountServices.IMMEDIATE);
        // The proxy returns null for every method, which suits void or object-returning methods
        // only; a primitive return type would throw when unboxed.
        presenter.validate((AccountDetailsView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AccountDetailsView.class}, (proxy, method, args) -> {
                    // A call with arguments is recorded as, for example, "onHide[route]", and the
                    // assertions build their expected strings the same way.
                    viewCalls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
        presenter.setArguments(NavigationLinks.emptyLink());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String firstNameOnTheBackend() {
        List<Object> outcome = new ArrayList<>();
        // A success or an error both land in outcome. get(0) throws if nothing arrived before the
        // return, and the User cast fails if an error arrived.
        PromiseUtils.fromGenericTask(services.users.fetchUser("test@example.com")).onSuccess(outcome::add).onError(outcome::add);
        return ((User) outcome.get(0)).getFirstName();
    }


    @Test
    public void leavingAnEditedFormAsksFirstAndAYesDropsTheEdit() {
        presenter.getFirstName().getTextField().updateText("Tessa");

        // true means the presenter handled the back press itself instead of leaving the screen.
        assertTrue(presenter.onBackPressed());
        assertEquals(Collections.singletonList("onHide[" + NavigationLinks.confirmationDialogLink(
                LocalizationKey.ACCOUNT_DETAILS_CONFIRMATION_MESSAGE, LocalizationKey.GENERIC_YES, LocalizationKey.GENERIC_NO) + "]"),
                viewCalls);

        // Routing a confirmation dialog answer of "positive" to the presenter stands in for
        // tapping yes.
        presenter.setNavigator(Route.builder().segment("dialog").segment("confirmation").param("answer", "positive").build());
        assertEquals("onShow[" + NavigationLinks.emptyLink() + "]", viewCalls.get(1));
        // The edit was never saved, so the backend still holds the first name it started with.
        assertEquals("Test", firstNameOnTheBackend());
    }

}
