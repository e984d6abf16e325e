/*
 * Publishes GeoPoint updates through an observable, with start and stop controlling the provider.
 */
package platform;

import app.geo.GeoPoint;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface LocationProvider {
    void start();

    void stop();

    SCRATCHObservable<GeoPoint> getLocationObservable();
}
