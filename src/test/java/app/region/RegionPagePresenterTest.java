/*
 * Tests the region page against a backend server started for each test and the account services
 * that use it. A settings fake records each locale the page sets, and a screen fake records dialog
 * routes and counts locale-change restarts. The page opens on en-CA; a tap on another row must
 * open a confirmation dialog, and the test answers it positively by building a confirmation route
 * that echoes the dialog's languageTag and logout params into setNavigator. Sign-in state is read
 * once from the auth state observable.
 */
package app.region;

import android.app.Application;

import app.auth.AccountServices;
import app.plan.MeasurementSystem2;
import app.settings.SettingsService;
import app.template.MutableTemplate;
import app.di3.AppConfig;
import app.ui3.ResultStatus;
import backend.BackendServer;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import net.soltezo.Route;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static app.auth.AccountServices.IMMEDIATE;
import static app.auth.AccountServices.KEYS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The region page (More tab → region): picking another row asks for confirmation; a signed-in
 * user who moves to another country is told so and signed out once they confirm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegionPagePresenterTest {

    /**
     * Started before each test and stopped after it, so every test gets a fresh server.
     */
    private BackendServer server;
    private AccountServices services;
    private final List<Locale> localesSet = new ArrayList<>();
    private final List<Route> dialogs = new ArrayList<>();
    /**
     * Counts onLocaleChanged calls from the page.
     */
    private int restarts;

    /** Records the locale the page sets; the rest of the settings are not used by the page. */
    private final SettingsService settings = new SettingsService() {
        @Override public void configure(MutableTemplate template, AppConfig appConfig) { }
        @Override public void setMeasurementSystem(MeasurementSystem2 system) { }
        @Override public MeasurementSystem2 getMeasurementSystem() { return MeasurementSystem2.METRIC; }
        @Override public SCRATCHObservable<MeasurementSystem2> getMeasurementSystemObservable() { return null; }
        // The current locale is CANADA, matching the en-CA tag the page is opened with.
        @Override public Locale getLocale() { return Locale.CANADA; }
        @Override public void setLocale(Locale locale) { localesSet.add(locale); }
        @Override public SCRATCHObservable<Locale> getLocaleObservable() { return null; }
        @Override public void setPushNotificationsEnabled(boolean enabled) { }
        @Override public SCRATCHObservable<Boolean> getPushNotificationsObservable() { return null; }
    };

    private final RegionScreen screen = new RegionScreen() {
        @Override public void onLocaleChanged() { restarts++; }
        // Dialog routes the page asks for arrive here; pickAndConfirm reads the first one.
        @Override public void onHide(Route route) { dialogs.add(route); }
        @Override public void onShow(Route route) { }
        @Override public void onResume2(Route route) { }
        @Override public void onNavigate(Route route) { }
        @Override public void onPause2(Route route) { }
        @Override public void onDestroy2(Route route) { }
        @Override public void onCommand(ResultStatus status, String command, String data) { }
    };

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start().useForApp();
        services = new AccountServices();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RegionPagePresenter openPage() {
        // KEYS and IMMEDIATE are the account services' shared localizer and scheduler.
        RegionPagePresenter page = new RegionPagePresenter(KEYS, settings, services.auth, IMMEDIATE);
        page.validate(screen);
        // languageTag en-CA marks the first row as the current region.
        page.setArguments(Route.builder().param("languageTag", "en-CA").build());
        return page;
    }

    /** Taps the row of the given index (en-CA, fr-CA, en-US, es-US) and confirms the dialog it opens. */
    private void pickAndConfirm(RegionPagePresenter page, int row) {
        page.getRegions().get(row).getTap().perform();
        // Exactly one dialog must be open before it is answered.
        assertEquals(1, dialogs.size());
        Route dialog = dialogs.get(0);
        // A positive confirmation that copies languageTag and logout from the dialog, since the
        // page reads both back from the answer.
        Route answer = Route.builder().segment("dialog").segment("confirmation").param("answer", "positive")
                .param("languageTag", dialog.getParam("languageTag")).param("logout", dialog.getParam("logout")).build();
        page.setNavigator(answer);
    }

    private boolean loggedIn() {
        List<Boolean> states = new ArrayList<>();
        // first() takes the current state once; states.get(0) assumes it arrives during
        // subscribeNext, or the call throws.
        services.auth.observeAuthState().first().subscribeNext(new com.dralanor.scratch.core.event.CancellableGroup(),
                state -> states.add(state.getLoggedIn()));
        return states.get(0);
    }

    @Test
    public void aSignedInUserMovingToTheUsIsSignedOut() {
        // Signs in with test credentials against the local server before the region change.
        services.auth.logIn("test@example.com", "password1");
        assertTrue(loggedIn());

        // Row 2 is en-US, a different country from en-CA.
        pickAndConfirm(openPage(), 2);

        assertEquals("true", dialogs.get(0).getParam("logout"));
        assertFalse(loggedIn());
        assertEquals(List.of(Locale.US), localesSet);
        // The confirmed move sets Locale.US, signs the user out and triggers exactly one
        // locale-change restart.
        assertEquals(1, restarts);
    }

    @Test
    public void switchingLanguageInTheSameCountryKeepsTheUserSignedIn() {
        services.auth.logIn("test@example.com", "password1");

        // Row 1 is fr-CA, the same country.
        pickAndConfirm(openPage(), 1);

        assertEquals("false", dialogs.get(0).getParam("logout"));
        assertTrue(loggedIn());
        // With logout "false" the user stays signed in and only the locale changes, to
        // CANADA_FRENCH.
        assertEquals(List.of(Locale.CANADA_FRENCH), localesSet);
    }

    @Test
    public void theCurrentRegionOpensNoDialog() {
        // Row 0 is the current en-CA, so tapping it opens no dialog.
        openPage().getRegions().get(0).getTap().perform();
        assertTrue(dialogs.isEmpty());
    }
}
