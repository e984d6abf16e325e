/*
 * Checks when SignUpPresenter enables its sign-up row, and what a completed sign-up does. The
 * first two tests build the presenter with null analytics, auth and queue, so they exercise only
 * the form checks. The row's state is read through LoadingItemImpl.isEnabled. The third test
 * starts a BackendServer and rebuilds the presenter with real account services. It records every
 * call on a proxy SignUpView, taps sign up, and checks that only one view call was made and which
 * account ends up signed in.
 */
package signup;

import android.app.Application;

import app.auth.AccountServices;
import app.localization2.Localizer;
import app.localization2.TranslationKey;
import app.navigation.NavigationLinks;
import app.operation.ImmediateQueue;
import app.preferences.RemoteConfig;
import app.settings.SettingsService;
import app.ui3.LoadingItemImpl;
import platform.ConfigFetchCallback;
import backend.BackendServer;
import platform.KeyValueStore;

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
import java.util.Locale;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The sign-up row appears only once the form passes the sign-up screen's checks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignUpPresenterTest {
    /**
     * translate returns the key's string form and lookup ignores its locale, so every text the
     * presenter builds is a key name.
     */
    private static final Localizer KEYS = new Localizer() {
        @Override public String getLocale() { return "en"; }
        @Override public void setLocale(String locale) { }
        @Override public String lookup(String locale, TranslationKey key, Object... values) { return translate(key); }
        @Override public String translate(TranslationKey key, Object... values) { return String.valueOf(key); }
        @Override public Set<String> getAvailableLocales() { return Collections.singleton("en"); }
    };

    /** Remote config that has no value: the built-in terms links stay. */
    private static final KeyValueStore NO_REMOTE_VALUES = new KeyValueStore() {
        // scheduleAt ignores the date and reports success at once, so RemoteConfig's fetch
        // completes during construction.
        @Override public String getString(String key) { return ""; }
        @Override public Boolean getBoolean(String key) { return null; }
        @Override public void scheduleAt(long date, ConfigFetchCallback callback) { callback.onSuccess(); }
    };

    /**
     * Rebuilt in setUp for each test, and replaced again in the sign-up test.
     */
    private SignUpPresenter presenter;

    // Only the locale is read from the settings (to pick the terms link).
    private final SettingsService settings = (SettingsService) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {SettingsService.class},
            (proxy, method, args) -> method.getName().equals("getLocale") ? Locale.CANADA : null);

    @Before
    public void setUp() {
        // The null arguments are the analytics, auth and queue, which the form checks don't need.
        presenter = new SignUpPresenter(null, KEYS, null, null,
                new RemoteConfig(NO_REMOTE_VALUES, ImmediateQueue.getInstance()), settings);
        // The sign-up test expects this same empty link to reach the view's onShow.
        presenter.setArguments(NavigationLinks.emptyLink());
    }

    private boolean signUpShown() {
        // isEnabled yields a Boolean, and Boolean.TRUE.equals counts null as not shown.
        return Boolean.TRUE.equals(((LoadingItemImpl) presenter.getSignUpButton()).isEnabled());
    }

    /**
     * updateText replaces a field's text, so calling this again swaps in new passwords without
     * clearing first.
     */
    private void fillRequiredFields(String password, String confirmation) {
        presenter.getEmailAddress().getTextField().updateText("new.user@example.com");
        presenter.getFirstName().getTextField().updateText("New");
        presenter.getLastName().getTextField().updateText("User");
        presenter.getPassword().getTextField().updateText(password);
        presenter.getConfirmPassword().getTextField().updateText(confirmation);
    }

    @Test
    public void theRowAppearsOnlyWithAProfessionAndTheTermsAccepted() {
        fillRequiredFields("abc123", "abc123");
        assertFalse(signUpShown());

        // Tapping the terms toggles them. Without a profession the row stays hidden.
        presenter.getAcceptTerms().getTap().perform();
        assertFalse(signUpShown());

        // Choosing the profession alone must bring the row up.
        presenter.getProfessionSelection().getContractorButton().getTap().perform();
        assertTrue(signUpShown());

        // Unticking the terms hides the row again.
        presenter.getAcceptTerms().getTap().perform();
        // A second tap unticks the terms, and the row goes.
        assertFalse(signUpShown());
    }

    @Test
    public void bothPasswordsMustMatchAndHaveAtLeastSixCharacters() {
        presenter.getProfessionSelection().getInstallerButton().getTap().perform();
        presenter.getAcceptTerms().getTap().perform();

        // Five matching characters fail the length check.
        fillRequiredFields("abc12", "abc12");
        assertFalse(signUpShown());

        // Six characters that differ in the last one fail the match check.
        fillRequiredFields("abc123", "abc124");
        assertFalse(signUpShown());

        fillRequiredFields("abc123", "abc123");
        assertTrue(signUpShown());

        // Emptying one required field after the form passed hides the row again.
        presenter.getEmailAddress().getTextField().updateText("");
        assertFalse(signUpShown());
    }

    @Test
    public void signingUpCreatesTheAccountSignsInAndLeaves() throws Exception {
        // Started before the presenter is built, and stopped in finally even if an assertion
        // fails.
        BackendServer server = BackendServer.start().useForApp();
        try {
            AccountServices services = new AccountServices();
            presenter = new SignUpPresenter(AccountServices.NO_ANALYTICS, KEYS, services.auth, AccountServices.IMMEDIATE,
                    new RemoteConfig(NO_REMOTE_VALUES, ImmediateQueue.getInstance()), settings);
            presenter.setArguments(NavigationLinks.emptyLink());
            List<String> viewCalls = new ArrayList<>();
            // The proxy logs each view call as its name followed by its arguments, and returns
            // null.
            presenter.validate((SignUpView) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {SignUpView.class}, (proxy, method, args) -> {
                        viewCalls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                        return null;
                    }));
            fillRequiredFields("secret1", "secret1");
            presenter.getProfessionSelection().getInstallerButton().getTap().perform();
            presenter.getAcceptTerms().getTap().perform();

            // The assertions follow the tap with no waiting, so account creation and sign-in must
            // complete within it.
            presenter.getSignUpButton().getTap().perform();

            // A single onShow carrying the empty link means no other view method was called, such
            // as an error display.
            assertEquals(Collections.singletonList("onShow[" + NavigationLinks.emptyLink() + "]"), viewCalls);
            // The new account is signed in.
            assertEquals("new.user@example.com", services.preferences.getString("userEmail", null));
        } finally {
            server.stop();
        }
    }
}
