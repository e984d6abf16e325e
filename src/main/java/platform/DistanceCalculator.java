/*
 * Platform hook returning the distance between two GeoPoints as a float.
 */
package platform;

import app.geo.GeoPoint;

public interface DistanceCalculator {
    float distanceBetween(GeoPoint start, GeoPoint destination);
}
