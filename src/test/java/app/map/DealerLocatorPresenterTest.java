/*
 * Holds two separate checks. The first builds a full dealer locator presenter from fakes and reads
 * its list view model after the nearby source reports no dealers. The fakes are: a source with a
 * fixed list, location allowed but no position ever arriving, a proxied device context, and a
 * service registry that supplies the map and list view models. The second calls DefaultWeighter
 * directly with a flat distance function. It checks that the bounds returned grow from a starting
 * viewport to reach a dealer outside it.
 */
package app.map;

import android.app.Application;

import annotation.AnnotationValues;
import app.auth.AccountServices;
import app.content.EventQueue;
import app.di2.ServiceRegistry;
import app.events3.StateData;
import app.geo.Bounds;
import app.geo.GeoPoint;
import app.geo.MutableBounds;
import app.geo.MutableGeoPoint;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.operation.ImmediateQueue;
import app.platform.LocalizationKey;
import com.dralanor.scratch.core.event.Observables;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import dealer2.AddressImpl;
import dealer2.CompleteDealer;
import dealer2.CompleteDealerImpl;
import dealer2.DealerImpl;
import dealer2.DealerType2;
import nearby.NearbyProductsSource;
import platform.AppContext;
import platform.DistanceCalculator;
import platform.LocationProvider;
import platform.PermissionManager;
import platform.PermissionStatus;
import platform.PermissionType;
import rank.weight.DefaultWeighter;
import viewmodel2.ViewModelFactoryImpl;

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

/** The dealer tab: the nearby dealers as list rows and map pins, and a row opening its dealer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DealerLocatorPresenterTest {
    /**
     * Each call on the list-view proxy, recorded as the method name followed by its arguments.
     */
    private final List<String> viewCalls = new ArrayList<>();

    /**
     * Every dealer gets the same address and type. Dealers differ only by name, display name and
     * position.
     */
    private static CompleteDealer dealer(String name, String displayName, double latitude, double longitude) {
        return CompleteDealerImpl.builder().dealer(DealerImpl.builder()
                .name(name)
                .displayName(displayName)
                .type(DealerType2.STORE)
                .geoPoint(MutableGeoPoint.builder().latitude(latitude).longitude(longitude).build())
                .address(AddressImpl.builder().line1("1 Main St").town("Montréal").postalCode("H3B 1K1").build())
                .build()).build();
    }

    /**
     * Builds the presenter around the given nearby list and attaches the proxied list view before
     * returning it.
     */
    private DealerLocatorPresenter dealerTab(List<CompleteDealer> nearby) {
        NearbyProductsSource source = new NearbyProductsSource() {
            @Override
            public SCRATCHObservable<StateData<List<CompleteDealer>>> observeNearbyProducts() {
                // The nearby list is reported once, as a single success value.
                return Observables.createJust(StateData.success(nearby));
            }

            // Location updates and refreshes are ignored, so the reported list never changes.
            @Override public void setLocation(GeoPoint location) { }
            @Override public void refresh() { }
        };
        PermissionManager locationAllowed = new PermissionManager() {
            @Override public PermissionStatus getPermissionStatus(PermissionType type) { return PermissionStatus.AUTHORIZED; }
            @Override public SCRATCHObservable<PermissionStatus> getPermissionStatusObservable(PermissionType type) {
                return Observables.createJust(PermissionStatus.AUTHORIZED);
            }
        };
        LocationProvider noFix = new LocationProvider() {
            @Override public void start() { }
            @Override public void stop() { }
            // A subject that nothing feeds: no position ever arrives. The tab therefore has
            // permission but no location fix.
            @Override public SCRATCHObservable<GeoPoint> getLocationObservable() { return Observables.createSubject(); }
        };
        // The proxy answers false to every boolean method and null to every other method.
        AppContext phone = (AppContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AppContext.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
        // The tab's map and list view models come from the view-model factory, as in the app.
        ServiceRegistry registry = new ServiceRegistry() {
            @Override
            protected void configure() {
                // The registry binds the localizer and the two view-model providers that
                // ViewModelFactoryImpl resolves for the tab's map and list.
                bindInstance(Localizer.class, AccountServices.KEYS);
                bindClass(DealerDetailsView.class, new DealerSearchBarViewModelProvider(), false, AnnotationValues.empty());
                bindClass(MapScreen.class, new MapPresenterProvider(), false, AnnotationValues.empty());
            }
        };
        EventQueue queue = new EventQueue(AccountServices.IMMEDIATE);
        queue.setState(EventQueue.QueueState.ACTIVE);
        // ImmediateQueue is passed here as well. The source also emits synchronously, so the list
        // view model is filled by the time dealerTab returns.
        DealerLocatorPresenter presenter = new DealerLocatorPresenter(source, noFix, locationAllowed, new ViewModelFactoryImpl(registry),
                ImmediateQueue.getInstance(), queue, AccountServices.NO_ANALYTICS, null, AccountServices.KEYS, null, null, phone);
        presenter.validate((DealerLocatorListView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DealerLocatorListView.class}, (proxy, method, args) -> {
                    viewCalls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
        return presenter;
    }


    @Test
    public void noDealerNearbySaysSo() {
        DealerLocatorPresenter tab = dealerTab(Collections.emptyList());

        // No dealers reach the list. The header label's text equals the string form of the
        // no-items key.
        assertEquals(0, tab.getTalsaRenListViewModel().getDealerList().getDealers().size());
        assertEquals(String.valueOf(LocalizationKey.DEALER_SEARCH_ERROR_NO_ITEMS),
                tab.getTalsaRenListViewModel().getDealerHeader().getLabel().getText());
    }

    @Test
    public void theMapGrowsToShowThreeDealersCountingTheOneAlreadyInView() {
        // The viewport covers latitudes 45 to 46 and longitudes -74 to -73.
        Bounds viewport = MutableBounds.builder()
                .southWest(MutableGeoPoint.builder().latitude(45.0).longitude(-74.0).build())
                .northEast(MutableGeoPoint.builder().latitude(46.0).longitude(-73.0).build()).build();
        // Distance is measured in raw degrees on a flat plane. For example, from In at (45.5,
        // -73.5) it is 1.5 to Near and 4.5 to Far, since the longitudes are equal.
        DistanceCalculator flat = (a, b) -> (float) Math.hypot(a.getLatitude() - b.getLatitude(), a.getLongitude() - b.getLongitude());
        // Far lies at latitude 50, well north of the viewport.
        CompleteDealer far = dealer("far", "Far", 50, -73.5);

        // Only In lies inside the viewport. Near and Far sit north of it, at latitudes 47 and 50.
        Bounds shown = new DefaultWeighter(flat).weigh(Arrays.asList(dealer("in", "In", 45.5, -73.5), dealer("near", "Near", 47, -73.5), far), viewport);

        // The bounds' text is used as the failure message, so a failed check shows which region
        // came back.
        assertTrue(shown.toString(), shown.contains(far.getDealer().getGeoPoint()));
    }
}
