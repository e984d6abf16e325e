package com.solvodex.app;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

/** The account jobs, from the More tab's account section. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class AccountJobsTest extends AppJobTest {

    /** Taps what shows the text or id once a window shows it. */
    private void tap(String what) {
        assertNotNull(what, screen.waitFor(what));
        screen.tap(what);
        screen.settle();
    }

    private void logIn(String password) {
        tap("Settings account login");
        tap("input");
        screen.type("test@example.com");
        tap("rootLayout");
        screen.type(password);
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
        assertNotNull(screen.find("Settings account logout"));
    }
}
