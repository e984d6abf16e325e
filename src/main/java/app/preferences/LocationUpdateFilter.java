/*
 * Wraps another LocationProvider, passing start and stop straight through, and thins out its
 * stream of locations. The delegate's observable is mapped by a combining function into pairs of
 * points. A pair is kept only when its first point is null or the two points lie more than a
 * kilometre apart. Each kept pair is mapped back to its second point, and the chain is shared.
 */
package app.preferences;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.events3.CombiningFunction;
import app.events3.ValueFunction;
import app.floorplan4.Pair2;
import app.geo.GeoPoint;
import platform.DistanceCalculator;
import platform.LocationProvider;
import predicates.Predicate;

public class LocationUpdateFilter implements LocationProvider {
    private LocationProvider delegate;
    private DistanceCalculator distanceCalculator;

    public LocationUpdateFilter(LocationProvider locationProvider,
                                DistanceCalculator distanceCalculator) {
        this.delegate = locationProvider;
        this.distanceCalculator = distanceCalculator;
    }

    @Override
    public void start() {
        delegate.start();
    }

    @Override
    public void stop() {
        delegate.stop();
    }

    @Override
    public SCRATCHObservable<GeoPoint> getLocationObservable() {
        // Each call builds a fresh chain over the delegate's observable. Callers that need a
        // single shared chain should keep one returned observable.
        return delegate.getLocationObservable()
                .map(new CombiningFunction<GeoPoint, Pair2<GeoPoint, GeoPoint>>() {
                    @Override
                    public Pair2<GeoPoint, GeoPoint> combine(GeoPoint originalValue, GeoPoint newValue) {
                        return new Pair2<>(originalValue, newValue);
                    }
                })
                .filter(new Predicate<Pair2<GeoPoint, GeoPoint>>() {
                    // Lets an update through only when it moved more than a kilometre.
                    @Override
                    public boolean test(Pair2<GeoPoint, GeoPoint> o) {

                        // A pair with no first point passes unconditionally, so an update with
                        // nothing to compare against is not dropped.
                        if (o.first == null) {
                            return true;
                        }

                        // The calculator's result is divided by 1000, so it is treated as metres.
                        // For example, 2500 passes, while exactly 1000 gives 1 and is dropped
                        // because the comparison is strictly greater.
                        float distanceOfLocationUpdateKm = distanceCalculator.distanceBetween(o.first, o.second) / 1000;

                        return distanceOfLocationUpdateKm > 1;
                    }
                })
                .map(new ValueFunction<Pair2<GeoPoint, GeoPoint>, GeoPoint>() {
                    @Override
                    public GeoPoint apply(Pair2<GeoPoint, GeoPoint> geoPoint) {
                        // Only the newer point of each kept pair goes downstream.
                        return geoPoint.second;
                    }
                })
                .share();
    }
}
