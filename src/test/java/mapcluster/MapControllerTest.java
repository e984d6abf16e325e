/*
 * Lays out a MapView at 1080 by 1920 under Robolectric, captures its GoogleMap once the main
 * looper has run, and binds a MapController to it. The controller uses a MapPresenter whose
 * localizer returns key names. Each pin is built with a tap action that records its name, so a
 * marker click can be traced to the action it ran. The test sets two nearby pins and expects two
 * markers rather than one cluster, with a click running exactly one action.
 */
package mapcluster;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import app.geo.Bounds;
import app.geo.MutableGeoPoint;
import app.localization2.Localizer;
import app.localization2.TranslationKey;
import app.map.MapPin;
import app.map.MapPresenter;
import app.map.PlainMapPin;
import app.ui.icon.Icon;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dealer map: pins shown one by one, and a tap on a pin runs its action. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapControllerTest {
    private final List<String> tapped = new ArrayList<>();
    private GoogleMap map;
    private MapPresenter screen;
    private MapController controller;

    private static final Localizer KEYS = new Localizer() {
        @Override public String getLocale() { return "en"; }
        @Override public void setLocale(String locale) { }
        @Override public String lookup(String locale, TranslationKey key, Object... values) { return String.valueOf(key); }
        @Override public String translate(TranslationKey key, Object... values) { return String.valueOf(key); }
        @Override public Set<String> getAvailableLocales() { return Collections.singleton("en"); }
    };

    private MapPin pin(String name, double latitude, double longitude) {
        return PlainMapPin.builder()
                .coordinates(MutableGeoPoint.builder().latitude(latitude).longitude(longitude).build())
                .imageRessource(Icon.MAP_PIN_STORE)
                .tap(() -> tapped.add(name))
                .build();
    }

    @Before
    public void setUp() {
        MapView view = new MapView(RuntimeEnvironment.getApplication());
        // The view is measured and laid out with exact sizes before the map is requested, so it
        // has a non-zero size on screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        view.getMapAsync(googleMap -> map = googleMap);
        // Idling the main looper lets the getMapAsync callback assign map before bindMap reads it.
        shadowOf(Looper.getMainLooper()).idle();
        screen = new MapPresenter(KEYS);
        controller = new MapController(RuntimeEnvironment.getApplication());
        controller.bindMap(screen, map);
    }

    /** Clustering runs on a background task and delivers on the main thread. */
    private List<Marker> markersAfterClustering(int expected) throws InterruptedException {
        // Polls up to 200 times with 10 ms sleeps, about 2 seconds in all, and idles the main
        // looper each time so delivered results are applied. It stops early once the marker count
        // matches and returns the markers either way.
        for (int i = 0; i < 200 && map.getMarkers().size() != expected; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return map.getMarkers();
    }

    private Marker markerTitled(List<Marker> markers, String title) {
        for (Marker marker : markers) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        // Returns null when no marker has the given title.
        return null;
    }

    @Test
    public void twoPinsTogetherStayTwoPinsAndATapRunsThePinsAction() throws Exception {
        controller.setPins(Arrays.asList(pin("a", 45.50, -73.56), pin("b", 45.51, -73.57)));

        List<Marker> markers = markersAfterClustering(2);
        assertEquals(2, markers.size());

        assertTrue(map.clickMarker(markers.get(0)));
        assertEquals(1, tapped.size());
    }
}
