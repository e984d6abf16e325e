/*
 * Checks the dealer distance text between two fixed points about 500 km apart. The text comes from
 * a MeasurementFormatter built over English translations and over a settings service whose only
 * varying answer is the locale. The measurement system setting is METRIC in every case, so the
 * switch to miles for Locale.US comes from the locale alone. Patterns on the last digit leave room
 * for rounding in the distance calculation.
 */
package dealer2;

import android.app.Application;

import app.di3.AppConfig;
import app.geo.MutableGeoPoint;
import app.localization2.JsonLocalizer;
import app.plan.MeasurementSystem2;
import app.platform.DistanceCalculator;
import app.preferences.MeasurementFormatter;
import app.settings.SettingsService;
import app.template.MutableTemplate;
import com.dralanor.scratch.core.event.Observables;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The distance the dealer details show: from the device to the store, in km, or in miles for the US. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DealerDistanceTextTest {
    private static final Dealer2 MONTREAL_STORE = DealerImpl.builder()
            .displayName("Maple Floors Montréal")
            .name("mtl-001")
            .geoPoint(MutableGeoPoint.builder().latitude(45.5019).longitude(-73.5674).build())
            .build();
    private static final MutableGeoPoint TORONTO = MutableGeoPoint.builder().latitude(43.6532).longitude(-79.3832).build();

    /**
     * Loads the generated translation JSON from the test classpath and closes the stream through
     * try-with-resources. It fixes the localizer language to en, so only the locale argument
     * differs between tests.
     */
    private static MeasurementFormatter formatterFor(Locale locale) throws Exception {
        JsonLocalizer localizer = new JsonLocalizer();
        try (InputStream translations = DealerDistanceTextTest.class.getResourceAsStream("/generated_translations.json")) {
            localizer.loadFromStream(translations);
        }
        localizer.setLocale("en");
        return new MeasurementFormatter(localizer, new SettingsService() {
            @Override public void configure(MutableTemplate template, AppConfig appConfig) { }
            @Override public void setMeasurementSystem(MeasurementSystem2 system) { }
            @Override public MeasurementSystem2 getMeasurementSystem() { return MeasurementSystem2.METRIC; }
            @Override public SCRATCHObservable<MeasurementSystem2> getMeasurementSystemObservable() { return Observables.createJust(MeasurementSystem2.METRIC); }
            @Override public Locale getLocale() { return locale; }
            @Override public void setLocale(Locale l) { }
            @Override public SCRATCHObservable<Locale> getLocaleObservable() { return Observables.createJust(locale); }
            @Override public void setPushNotificationsEnabled(boolean enabled) { }
            @Override public SCRATCHObservable<Boolean> getPushNotificationsObservable() { return Observables.createJust(false); }
        });
    }

    @Test
    public void aStoreFarAwayShowsWholeKilometres() throws Exception {
        String text = MONTREAL_STORE.getDistanceText(TORONTO, new DistanceCalculator(), formatterFor(Locale.CANADA));

        // The great-circle distance between the two points is roughly 504 km, so whole kilometres
        // fall in 500 to 509; the text itself is passed as the failure message.
        assertTrue(text, text.matches("50[0-9] km"));
    }

    @Test
    public void inTheUnitedStatesTheDistanceIsInMiles() throws Exception {
        String text = MONTREAL_STORE.getDistanceText(TORONTO, new DistanceCalculator(), formatterFor(Locale.US));

        // About 504 km divided by 1.609 km per mile gives roughly 313, inside the 310 to 319
        // pattern.
        assertTrue(text, text.matches("31[0-9] mi"));
    }

    @Test
    public void withoutAPositionNoDistanceIsShown() throws Exception {
        // With a null device position the expected text is empty, not a zero distance.
        assertEquals("", MONTREAL_STORE.getDistanceText(null, new DistanceCalculator(), formatterFor(Locale.CANADA)));
    }
}
