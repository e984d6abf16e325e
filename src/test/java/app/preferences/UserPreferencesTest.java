/*
 * Starts user preferences under several device locale qualifiers. It checks the locale the
 * preferences settle on and the country path they write into a template. Each start() builds and
 * configures a new preferences object, so each call stands for one app launch. The store and
 * template are fields shared by every start() within one test. That sharing is how a region chosen
 * in one launch is seen by the next.
 */
package app.preferences;

import android.app.Application;
import android.content.Context;

import app.env.ProductionConfig;
import app.platform.AppConstants;
import app.platform.DeviceInfoProvider;
import app.platform.PushTokenProvider;
import app.template.MutableTemplate;
import prefstore.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Locale;

import static app.auth.AccountServices.KEYS;
import static app.auth.AccountServices.NO_ANALYTICS;
import static org.junit.Assert.assertEquals;

/**
 * Region and localization: the device's locale is mapped to one of the four supported ones
 * (en-CA, fr-CA, en-US, es-US), which sets the backend's country path "acme-{cc}"; a region the
 * user chose is kept across launches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserPreferencesTest {

    /**
     * Robolectric gives each test a fresh application, so values stored in these preferences do
     * not carry over between tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final PreferenceStore store =
            new PreferenceStore(context.getSharedPreferences("prefs_solvodex", Context.MODE_PRIVATE), true);
    /**
     * Starts empty. configure fills countryUrlPath, which the tests read back.
     */
    private final MutableTemplate template = new MutableTemplate(new HashMap<>());

    private UserPreferences start() {
        UserPreferences preferences = new UserPreferences(KEYS, store, new DeviceInfoProvider(context),
                NO_ANALYTICS, new PushTokenProvider());
        // configure writes the country path into the template, so the template can be read only
        // after start has run.
        preferences.configure(template, new ProductionConfig());
        return preferences;
    }

    @Test
    @Config(qualifiers = "fr-rCA")
    public void frenchCanadianDeviceGetsFrenchCanada() {
        UserPreferences preferences = start();
        assertEquals(Locale.CANADA_FRENCH, preferences.getLocale());
        // A French Canadian device gets the Canadian country path.
        assertEquals("acme-ca", template.lookup("countryUrlPath"));
    }

    @Test
    @Config(qualifiers = "es-rMX")
    public void spanishOutsideCanadaGetsUsSpanish() {
        // Mexico is not a supported region, so a Spanish device falls back to the app's Spanish
        // locale and the US path.
        assertEquals(AppConstants.spanishLocale, start().getLocale());
        assertEquals("acme-us", template.lookup("countryUrlPath"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void otherDevicesGetUsEnglishUntilTheUserPicksARegion() {
        // German is not among the supported locales, so US English is the fallback.
        assertEquals(Locale.US, start().getLocale());

        // A separate launch stores the user's choice through setLocale into the shared store.
        start().setLocale(Locale.CANADA);

        // The next launch keeps the chosen region, whatever the device says.
        assertEquals(Locale.CANADA, start().getLocale());
        // The country path follows the stored Canadian region, not the German device.
        assertEquals("acme-ca", template.lookup("countryUrlPath"));
    }
}
