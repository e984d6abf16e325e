/*
 * Exposes a dealer search bounds, a selected point and a boxed distance.
 */
package app.map;

import app.geo.Bounds;
import app.geo.GeoPoint;

public interface DealerLocatorStateSource {

    Bounds getDealerSearchResult();

    GeoPoint getSelectedDealer();

    Double getDistance();
}
