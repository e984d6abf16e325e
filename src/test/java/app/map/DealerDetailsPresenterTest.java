/*
 * Builds a dealer details presenter from hand-written fakes, gives it a link to one fixed dealer
 * and reads what its views show. The fake repository hands back that dealer as an already-finished
 * success and records the name it was asked to load. The event queue runs each submitted task on
 * the calling thread, so setUp returns with the views already filled and the test only reads them.
 * Location permission is denied throughout. The navigator is a reflection proxy that logs its
 * calls as text.
 */
package app.map;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.analytics.Event;
import app.analytics.ScreenName;
import app.button.ButtonControl;
import app.content.EventQueue;
import app.events3.StateData;
import app.geo.MutableGeoPoint;
import app.localization2.Localizer;
import app.localization2.TranslationKey;
import app.navigation.NavigationLinks;
import app.operation.PrioritizedRunnable;
import app.profile.UserType;
import app.view2.PlanRepository;
import com.dralanor.scratch.core.event.Observables;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import dealer2.AddressImpl;
import dealer2.Dealer2;
import dealer2.DealerImpl;
import dealer2.DealerList2;
import dealer2.DealerType2;
import dealer2.RegionImpl;
import platform.PermissionManager;
import platform.PermissionStatus;
import platform.PermissionType;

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
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The dealer details sheet: the chosen dealer's name, address and the contact buttons it has. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DealerDetailsPresenterTest {
    /**
     * translate returns the key's own string form, so any localized text equals the key name.
     * lookup ignores its locale argument and goes through translate.
     */
    private static final Localizer KEYS = new Localizer() {
        @Override public String getLocale() { return "en"; }
        @Override public void setLocale(String locale) { }
        @Override public String lookup(String locale, TranslationKey key, Object... values) { return translate(key); }
        @Override public String translate(TranslationKey key, Object... values) { return String.valueOf(key); }
        @Override public Set<String> getAvailableLocales() { return Collections.singleton("en"); }
    };

    /**
     * The dealer has a phone and a website but no email. The test relies on this to check that a
     * contact button appears only when there is data behind it.
     */
    private final Dealer2 dealer = DealerImpl.builder()
            .name("mtl-001")
            .displayName("Maple Floors Montréal")
            .type(DealerType2.STORE)
            .geoPoint(MutableGeoPoint.builder().latitude(45.5019).longitude(-73.5674).build())
            .websiteWithoutScheme("example.com/montreal")
            .address(AddressImpl.builder()
                    .line1("1200 Rue Sainte-Catherine O")
                    .town("Montréal")
                    .postalCode("H3B 1K1")
                    .region(RegionImpl.builder().isocode("CA-QC").build())
                    .phone("514-555-0101")
                    .build())
            .build();

    /**
     * Names passed to loadPlan, in call order.
     */
    private final List<String> asked = new ArrayList<>();
    /**
     * Each call made on the navigator proxy, recorded as the method name followed by its
     * arguments.
     */
    private final List<String> navigatorCalls = new ArrayList<>();
    private DealerDetailsPresenter presenter;

    @Before
    public void setUp() {
        // Only loadPlan is expected. loadCatalog throws an AssertionError, so loading the whole
        // catalog would fail the test.
        PlanRepository dealers = new PlanRepository() {
            @Override
            public SCRATCHObservable<StateData<Dealer2>> loadPlan(String name) {
                asked.add(name);
                // The views are read straight after setUp, so this success has to reach the
                // presenter without any waiting.
                return Observables.createJust(StateData.success(dealer));
            }

            @Override
            public SCRATCHObservable<StateData<DealerList2>> loadCatalog() {
                throw new AssertionError("the details sheet loads one dealer");
            }
        };
        // The status and its observable both report DENIED, so the presenter sees no permission
        // whichever one it checks.
        PermissionManager locationDenied = new PermissionManager() {
            @Override
            public PermissionStatus getPermissionStatus(PermissionType type) {
                return PermissionStatus.DENIED;
            }

            @Override
            public SCRATCHObservable<PermissionStatus> getPermissionStatusObservable(PermissionType type) {
                return Observables.createJust(PermissionStatus.DENIED);
            }
        };
        // Analytics calls are accepted and dropped; no test checks them.
        AnalyticsTracker analytics = new AnalyticsTracker() {
            @Override public void trackEvent(Event event) { }
            @Override public void trackView(ScreenName screen) { }
            @Override public void trackCommand(UserType userType) { }
        };
        // isSerial returns true and submit2 runs each task on the spot. Every task therefore
        // finishes before the call that queued it returns.
        EventQueue queue = new EventQueue(new app.content.EventSink() {
            @Override public boolean isSerial() { return true; }
            @Override public void submit2(PrioritizedRunnable task) { task.run(); }
        });
        presenter = new DealerDetailsPresenter(dealers, queue, analytics, KEYS, null, locationDenied, null, null);
        // The navigator proxy records every call and returns null from all of them.
        presenter.validate((MapNavigator) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {MapNavigator.class}, (proxy, method, args) -> {
                    navigatorCalls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
        // The link is built from the dealer, so the presenter asks the repository for mtl-001. The
        // first assertion shows this request happens exactly once.
        presenter.setArguments(NavigationLinks.dealerLink(dealer));
    }

    /**
     * Takes Object so the result of any view getter can be passed in. A view that is not a
     * ButtonControl fails the cast.
     */
    private static boolean shown(Object button) {
        return !((ButtonControl) button).isHidden();
    }

    @Test
    public void theSheetShowsTheDealerAndOnlyTheContactsItHas() {
        assertEquals(Collections.singletonList("mtl-001"), asked);
        assertEquals("Maple Floors Montréal", presenter.getCoordinatesView().getText());
        // The region isocode CA-QC appears as QC. The second line joins the town, that region and
        // the postal code with commas.
        assertEquals("1200 Rue Sainte-Catherine O\nMontréal, QC, H3B 1K1", presenter.getLocateButtonView().getText());

        assertTrue(shown(presenter.getBoundsView()));
        // The phone button is visible and its title is the dealer's phone number.
        assertEquals("514-555-0101", ((ButtonControl) presenter.getBoundsView()).getTitle());
        assertFalse("no email address, no email button", shown(presenter.getOpenSettingsView()));
        assertTrue(shown(presenter.getTitleView()));
        // Without the location permission no distance is shown.
        assertTrue(presenter.getTapView().getText() == null || presenter.getTapView().getText().isEmpty());
    }

}
