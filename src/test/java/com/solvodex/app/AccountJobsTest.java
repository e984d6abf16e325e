package com.solvodex.app;

import com.solvodex.app.account.ForgotPasswordActivity;
import com.solvodex.app.account.SignUpActivity;
import com.solvodex.app.base.MainActivity;

import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The account jobs, from the More tab's account section. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1200dp")
public class AccountJobsTest extends AppJobTest {

    private void logIn(String password) {
        logIn("test@example.com", password);
    }

    private void logIn(String email, String password) {
        tap("Settings account login");
        fill("Login email hint", email);
        fill("Login password hint", password);
        tap("Login");
    }

    @Test
    public void a1_theLoginPopupLogsInShowsTheErrorOrLetsAGuestGo() throws Exception {
        screen.launch();
        tap("Accept all");
        tap("More");
        tap("Settings account login");
        tap("Login continue as guest");
        assertNull(screen.find("formRoot"));
        logIn("password1");
        see("Test User");
        tap("Settings account logout");
        logIn("wrong-password");
        see("Login error unable to login");
    }

    private void waitForTop(Class<?> activity) throws InterruptedException {
        for (int i = 0; i < 200 && !activity.isInstance(screen.top()); i++) {
            Thread.sleep(50);
            screen.settle();
        }
        assertTrue(activity.isInstance(screen.top()));
    }
    private boolean signUpRowEnabled() {
        return ((android.view.View) screen.find("Sign up").getParent()).isEnabled();
    }

    @Test
    public void a2_signUpWantsEveryFieldAndRefusesAnExistingEmail() throws Exception {
        screen.launch();
        tap("Accept all");
        tap("More");
        tap("Settings account login");
        tap("Login create account");
        waitForTop(SignUpActivity.class);
        fill("Account details firstname", "Ann");
        fill("Account details lastname", "Lee");
        fill("Login email hint", "test@example.com");
        fill("Login password hint", "secret1");
        fill("Sign up confirm password hint", "secret");
        fill("Sign up phone number", "555-0101");
        tap("Account details profession diyer");
        tap("iconView");
        assertFalse(signUpRowEnabled());
        fill("Sign up confirm password hint", "1");
        assertTrue(signUpRowEnabled());
        // The terms unticked again: no sign-up.
        tap("iconView");
        assertFalse(signUpRowEnabled());
        tap("iconView");
        tap("Sign up");
        see("Error email invalid already exists");
    }

    @Test
    public void a3_forgotPasswordSendsTheRequestAndSaysSo() throws Exception {
        screen.launch();
        tap("Accept all");
        tap("More");
        tap("Settings account login");
        tap("Login forgot password");
        fill("Login email hint", "test@example.com");
        assertTrue(screen.top() instanceof ForgotPasswordActivity);
        tap("statusText");
        // Sent: the screen closes back to the settings; a failure would keep it with an error.
        waitForTop(MainActivity.class);
    }

    /** Logged in, the account section's rows read the user, then log out, then delete the account. */
    @Test
    public void a7_theAccountRowsShowTheUserThenLogoutThenDelete() throws Exception {
        screen.launch();
        tap("Accept all");
        tap("More");
        logIn("password1");
        see("Test User");
        assertTrue(top("Test User") < top("Settings account logout"));
        assertTrue(top("Settings account logout") < top("Settings account delete"));
    }

    @Test
    public void a4_a6_accountDetailsShowTheUserAndSaveAnEditThroughAnExpiredToken() throws Exception {
        screen.launch();
        tap("Accept all");
        tap("More");
        logIn("password1");
        // The access token expires: the save meets a 401, refreshes the token and is sent again.
        server.advanceClock(2 * 3600 * 1000L);
        tap("Test User");
        see("555-0100");
        fill("Account details phone number", "9");
        tap("badge");
        // Saved: the screen closes; opened again it shows what the backend holds now.
        waitForTop(MainActivity.class);
        tap("Test User");
        see("555-01009");
        // Left unchanged, the details close without asking.
        screen.back();
        waitForTop(MainActivity.class);
    }

    @Test
    public void a5_deletingTheAccountWantsTheWordThenDeletesItAndLogsOut() throws Exception {
        screen.launch();
        tap("Accept all");
        tap("More");
        logIn("second@example.com", "password2");
        // An edited first name shows on the More tab (this account goes, so the other tests' user keeps his name).
        tap("Second User");
        fill("Account details firstname", "s");
        tap("badge");
        see("Seconds User");
        tap("Settings account delete");
        see("Account deletion dialog instructions");
        screen.type("DELET");
        screen.settle();
        assertFalse(((View) see("Account deletion dialog confirm").getParent()).isEnabled());
        screen.type("E");
        tap("Account deletion dialog confirm");
        see("Account deletion success");
        see("Settings account login");
        // Gone from the backend: the same log-in is refused now.
        screen.back();
        logIn("second@example.com", "password2");
        see("Login error unable to login");
    }
}
