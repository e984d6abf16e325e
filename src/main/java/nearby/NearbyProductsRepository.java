/*
 * Produces the catalog's dealers as a list sorted by distance and annotated with kilometres. It
 * combines the loaded catalog with two location streams driven by the LOCATION permission. When
 * permission is AUTHORIZED the device location is used, otherwise AppConstants.defaultLocation.
 * One stream uses that location as is; the other prefers a location pushed through setLocation
 * unless that value is at the origin. setLocation and refresh drive the manual location held in
 * locationSubject.
 */
package nearby;

import dealer2.CompleteDealer;
import dealer2.CompleteDealerImpl;
import dealer2.Dealer2;
import dealer2.DealerList2;

import app.events3.PairObservable;
import app.events3.StateData;
import app.events3.TripleObservable;
import app.events3.ValueFunction;

import app.geo.GeoPoint;

import app.platform.AppConstants;

import com.annimon.stream.function.Function;

import com.annimon.stream.Stream;

import app.view2.PlanRepository;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.BehaviorSubject;
import com.dralanor.scratch.core.event.Observables;

import platform.DistanceCalculator;
import platform.LocationProvider;
import platform.PermissionManager;
import platform.PermissionStatus;
import platform.PermissionType;

import java.util.List;

public class NearbyProductsRepository implements NearbyProductsSource {

    private final PlanRepository locationService;
    private final DistanceCalculator resources;

    private final SCRATCHObservable<GeoPoint> authorizedLocationObservable;

    private final SCRATCHObservable<GeoPoint> locationObservable;

    /**
     * Holds the manual location. It is seeded with GeoPoint.zero() and keeps its last value, which
     * refresh re-emits.
     */
    private final BehaviorSubject<GeoPoint> locationSubject = Observables.createBehaviorSubject(GeoPoint.zero());
    private final LocationProvider locationProvider;

    public NearbyProductsRepository(PlanRepository locationService, LocationProvider locationProvider, PermissionManager permissionManager, DistanceCalculator resources) {
        this.locationService = locationService;
        this.locationProvider = locationProvider;
        this.resources = resources;

        // switchMap drops the previous location stream whenever the permission status changes, so
        // losing permission stops device updates and switches to the default location.
        locationObservable = permissionManager.getPermissionStatusObservable(PermissionType.LOCATION).switchMap(statusToLocation());
        // Same permission stream, but each status maps to the pair of manual and permission-based
        // locations, reduced by selectLocation.
        authorizedLocationObservable = permissionManager.getPermissionStatusObservable(PermissionType.LOCATION).switchMap(statusToAuthorizedLocation());
    }

    /**
     * sensitiveUserLocation (manual or permission-based) orders the list, while location
     * (permission-based only) fills the kilometre distance. Success with null data is not treated
     * as success: it falls through to the pending check and then to errors.
     */
    private StateData<List<CompleteDealer>> buildProductsResult(StateData<DealerList2> result, GeoPoint sensitiveUserLocation, GeoPoint location) {
        DealerList2 repository = result.getData();
        if(result.isSuccess() && repository != null) {
            // sortBy orders ascending by the raw distanceTo value, so the nearest dealer comes
            // first.
            return StateData.<List<CompleteDealer>>success(Stream.<Dealer2>of(repository.getStores())
                    .map(store -> buildProduct(location, store))
                    .sortBy(distanceMapper(sensitiveUserLocation))
                    .toList());
        } else if(result.isPending()) {
            return StateData.pending();
        } else {
            return StateData.errors(result.getErrors(), null);
        }
    }

    private SCRATCHObservable<GeoPoint> locationForStatus(PermissionStatus permissionStatus) {
        if(permissionStatus == PermissionStatus.AUTHORIZED) {
            return locationProvider.getLocationObservable();
        } else {
            return Observables.createJust(AppConstants.defaultLocation);
        }
    }

    private Function<CompleteDealer, Float> distanceMapper(final GeoPoint sensitiveUserLocation) {
        return event -> computeDistance(sensitiveUserLocation, event);
    }

    private CompleteDealer buildProduct(GeoPoint location, Dealer2 store) {
        CompleteDealerImpl.Builder builder = CompleteDealerImpl.builder()
                .dealer(store);

        // An unset location leaves the distance absent instead of computing one from it.
        if(!location.isUnset()) {
            // Divides by 1000 to give kilometres; for example, a distanceTo of 2500 becomes 2.5.
            builder.distanceInKilometres(store.distanceTo(location, resources) / 1000.0);
        }
        return builder.build();
    }

    private Float computeDistance(GeoPoint location, CompleteDealer event) {
        return event.getDealer().distanceTo(location, resources);
    }

    private StateData combineResult(TripleObservable.TripleValue<StateData<DealerList2>, GeoPoint, GeoPoint> values) {
        // Argument order matters: the second value, from authorizedLocationObservable, drives
        // sorting, and the third, from locationObservable, drives the displayed distances.
        return buildProductsResult(values.getFirst(), values.getSecond(), values.getThird());
    }

    // The manually set location wins unless it is still the origin.
    private static GeoPoint selectLocation(PairObservable.PairValue<GeoPoint, GeoPoint> event) {
        GeoPoint location = event.getFirst();
        GeoPoint locationAuth = event.getSecond();
        return location.isOrigin() ? locationAuth : location;
    }

    private SCRATCHObservable authorizedLocation(PermissionStatus status) {
        return new PairObservable<GeoPoint,GeoPoint>(locationSubject, locationForStatus(status)).map(event -> selectLocation(event));
    }

    private ValueFunction<PermissionStatus, SCRATCHObservable<GeoPoint>> statusToLocation() {
        return status -> locationForStatus(status);
    }

    private ValueFunction<PermissionStatus, SCRATCHObservable<GeoPoint>> statusToAuthorizedLocation() {
        return status -> authorizedLocation(status);
    }

    @Override
    public SCRATCHObservable<StateData<List<CompleteDealer>>> observeNearbyProducts() {
        // Any emission from the three sources rebuilds the whole list. The catalog state is passed
        // through, so pending and error states reach subscribers too.
        return new TripleObservable<>(locationService.loadCatalog(), authorizedLocationObservable, locationObservable).map(value -> {
            return combineResult(value);
        });
    }

    @Override
    public void setLocation(GeoPoint location) {
        // Null is stored as GeoPoint.zero(), so subscribers never see a null location.
        locationSubject.next(location == null ? GeoPoint.zero() : location);
    }

    @Override
    public void refresh() {
        // Re-emits the current manual location, which makes the pair and triple observables
        // recompute without changing the location.
        setLocation(locationSubject.getLastValue());
    }
}
