package app.deeplink;

import android.app.Application;

import app.floorplan5.EstimatorListNavigationDataSource;
import app.navigation2.NavigationTab;
import com.dralanor.scratch.core.event.CancellableGroup;
import net.soltezo.Route;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static app.auth.AccountServices.IMMEDIATE;
import static app.auth.AccountServices.KEYS;
import static app.auth.AccountServices.NO_ANALYTICS;
import static org.junit.Assert.assertEquals;

/**
 * The deep links the main screen hands on (intent extra "deep_link"): web links open in a browser,
 * other schemes and unknown app links go nowhere (StartJobsTest follows each route from the start).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkRouterTest {

    private final List<String> calls = new ArrayList<>();

    private final DeepLinkNavigator navigator = new DeepLinkNavigator() {
        @Override public void showSection(NavigationTab tab) { calls.add("section " + tab); }
        @Override public void showProductListing(Route route) { calls.add("listing " + route.toUrl()); }
        @Override public void showProductCategory(Route route) { calls.add("product " + route.toUrl()); }
        @Override public void showFilteredProducts(Route route) { calls.add("filtered " + route.toUrl()); }
        @Override public void showEstimatorList(EstimatorListNavigationDataSource data) { calls.add("estimators"); }
        @Override public void openUrl(String link) { calls.add("url " + link); }
    };

    // No link here fetches a category, so the router needs no repository.
    private final DeepLinkRouter router = new DeepLinkRouter(NO_ANALYTICS, null, IMMEDIATE, KEYS);

    private List<String> open(String link) {
        router.handle(link, new CancellableGroup(), navigator);
        return calls;
    }

    @Test
    public void webLinksOpenOutsideAndOtherLinksAreIgnored() {
        open("https://example.org/page");
        open("mailto:someone@example.org");
        open("schl://unknown");
        assertEquals(List.of("url https://example.org/page"), calls);
    }
}
