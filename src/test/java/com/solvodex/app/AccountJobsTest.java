package com.solvodex.app;

import com.solvodex.app.account.ForgotPasswordActivity;
import com.solvodex.app.account.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account jobs, from the More tab's account section. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1200dp")
public class AccountJobsTest extends AppJobTest {

    /** Taps what shows the text or id once a window shows it. */
    private void tap(String what) {
        assertNotNull(what, screen.waitFor(what));
        screen.tap(what);
        screen.settle();
    }

    private void logIn(String password) {
        tap("Settings account login");
        fill("Login email hint", "test@example.com");
        fill("Login password hint", password);
        tap("Login");
    }

    @Test
    public void a1_logInShowsTheErrorOrTheAccountInTheSettings() throws Exception {
        screen.launch();
        tap("Accept all");
        tap("More");
        logIn("wrong-password");
        assertNotNull(screen.waitFor("Login error unable to login"));
        screen.back();
        logIn("password1");
        assertNotNull(screen.waitFor("Test User"));
        tap("Settings account logout");
        assertNotNull(screen.waitFor("Settings account login"));
    }

    private void fill(String label, String text) {
        assertNotNull(label, screen.waitFor(label));
        screen.tapField(label);
        screen.type(text);
        screen.settle();
    }

    private boolean signUpRowEnabled() {
        return ((android.view.View) screen.find("Sign up").getParent()).isEnabled();
    }

    @Test
    public void a2_signUpWantsEveryFieldAndRefusesAnExistingEmail() throws Exception {
        screen.launch();
        tap("Accept all");
        tap("More");
        tap("Settings account signup");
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
        tap("Sign up");
        assertNotNull(screen.waitFor("Error email invalid already exists"));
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
        // Sent: the screen closes back to the login screen; a failure would keep it with an error.
        for (int i = 0; i < 50 && !(screen.top() instanceof LoginActivity); i++) {
            Thread.sleep(50);
            screen.settle();
        }
        assertTrue(screen.top() instanceof LoginActivity);
    }
}
