/*
 * Checks the nearest-dealer card with location authorized, with location denied, and across a
 * change from denied to authorized. Each card is built over a nearby source that returns one
 * successful list holding a single dealer, and over a permission manager that answers with a
 * chosen status. A listener records callbacks as strings in heard, so tests can compare the exact
 * sequence of reports. When location is authorized, the dealer container shows and the empty view
 * hides; when it is denied, the reverse holds and a tap reports the status.
 */
package dealer;

import android.app.Application;

import app.auth.AccountServices;
import app.events3.StateData;
import app.geo.GeoPoint;
import app.geo.MutableGeoPoint;
import app.text2.TextItemImpl;
import com.dralanor.scratch.core.event.BehaviorSubject;
import com.dralanor.scratch.core.event.Observables;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import dealer2.AddressImpl;
import dealer2.CompleteDealer;
import dealer2.CompleteDealerImpl;
import dealer2.DealerImpl;
import dealer2.DealerType2;
import dealer2.RegionImpl;
import nearby.NearbyProductsSource;
import platform.PermissionManager;
import platform.PermissionStatus;
import platform.PermissionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home tab's nearest-dealer card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DealerScreenImplTest {
    /**
     * Collects listener callbacks in call order; each test starts with an empty list because JUnit
     * creates a new instance for every test method.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Shared by all tests: every subscription returns a new just-observable with a success state
     * wrapping a one-element list, and setLocation and refresh do nothing, so only the permission
     * changes what the card shows.
     */
    private static final NearbyProductsSource ONE_DEALER_NEARBY = new NearbyProductsSource() {
        @Override
        public SCRATCHObservable<StateData<List<CompleteDealer>>> observeNearbyProducts() {
            CompleteDealer nearest = CompleteDealerImpl.builder().dealer(DealerImpl.builder()
                    .name("mtl-001")
                    .displayName("Maple Floors Montréal")
                    .type(DealerType2.STORE)
                    .geoPoint(MutableGeoPoint.builder().latitude(45.5019).longitude(-73.5674).build())
                    .address(AddressImpl.builder()
                            .line1("1200 Rue Sainte-Catherine O")
                            .town("Montréal")
                            .postalCode("H3B 1K1")
                            .region(RegionImpl.builder().isocode("CA-QC").build())
                            .build())
                    .build()).build();
            return Observables.createJust(StateData.success(Collections.singletonList(nearest)));
        }

        @Override public void setLocation(GeoPoint location) { }
        @Override public void refresh() { }
    };

    /**
     * The one-off status query and the status observable report the same fixed status, so the card
     * sees one consistent value whichever it reads.
     */
    private static PermissionManager location(PermissionStatus status) {
        return new PermissionManager() {
            @Override public PermissionStatus getPermissionStatus(PermissionType type) { return status; }
            @Override public SCRATCHObservable<PermissionStatus> getPermissionStatusObservable(PermissionType type) {
                return Observables.createJust(status);
            }
        };
    }

    /**
     * Builds a card for the given status and attaches a listener that appends "tapped" on onTapped
     * and the status name on onPermissionChanged.
     */
    private DealerScreenImpl card(PermissionStatus status) {
        DealerScreenImpl card = new DealerScreenImpl(AccountServices.KEYS, AccountServices.IMMEDIATE, ONE_DEALER_NEARBY,
                null, location(status));
        card.setListener(new SelectableDealerScreen.Listener() {
            @Override public void onTapped() { heard.add("tapped"); }
            @Override public void onPermissionChanged(PermissionStatus permissionStatus) { heard.add(String.valueOf(permissionStatus)); }
        });
        return card;
    }

    @Test
    public void withTheLocationTheCardShowsTheNearestDealerAndOpensIt() {
        DealerScreenImpl card = card(PermissionStatus.AUTHORIZED);

        assertFalse(card.getContainer().isHidden());
        assertEquals("Maple Floors Montréal", card.getContainer().getContent().getNameLabel().getText());
        assertEquals("1200 Rue Sainte-Catherine O", card.getContainer().getContent().getAddressLabel().getText());
        // The location line is expected to join town, the region isocode without its country
        // prefix (CA-QC gives QC), and postal code, separated by commas.
        assertEquals("Montréal, QC, H3B 1K1", card.getContainer().getContent().getLocationLabel().getText());
        assertTrue(((TextItemImpl) card.getEmptyView()).isHidden());

        card.getTapAction().perform();
        assertEquals(Collections.singletonList("tapped"), heard);
    }

    @Test
    public void withoutTheLocationThePromptShowsAndATapReportsTheStatus() {
        DealerScreenImpl card = card(PermissionStatus.DENIED);

        assertTrue(card.getContainer().isHidden());
        assertFalse(((TextItemImpl) card.getEmptyView()).isHidden());

        card.getTapAction().perform();
        assertEquals(Collections.singletonList("DENIED"), heard);
    }

    @Test
    public void theLocationAllowedAfterARefusalShowsTheDealerAlreadyFound() {
        // A one-element array lets the anonymous PermissionManager read a status that the test
        // changes later, since captured locals must be effectively final.
        PermissionStatus[] status = {PermissionStatus.DENIED};
        BehaviorSubject<PermissionStatus> statuses = Observables.createBehaviorSubject(PermissionStatus.DENIED);
        DealerScreenImpl card = new DealerScreenImpl(AccountServices.KEYS, AccountServices.IMMEDIATE, ONE_DEALER_NEARBY,
                null, new PermissionManager() {
                    @Override public PermissionStatus getPermissionStatus(PermissionType type) { return status[0]; }
                    @Override public SCRATCHObservable<PermissionStatus> getPermissionStatusObservable(PermissionType type) { return statuses; }
                });

        // The direct status is updated before the subject emits, so any query the card makes in
        // response to the emission already sees AUTHORIZED.
        status[0] = PermissionStatus.AUTHORIZED;
        statuses.next(PermissionStatus.AUTHORIZED);

        assertFalse(card.getContainer().getContent().isHidden());
        assertEquals("Maple Floors Montréal", card.getContainer().getContent().getNameLabel().getText());
    }
}
