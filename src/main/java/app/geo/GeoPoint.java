/*
 * Abstract coordinate pair with checks against the app's default location and the origin, plus a
 * zero factory used for missing points.
 */
package app.geo;

import app.platform.AppConstants;

import java.util.Map;

public abstract class GeoPoint {
    public abstract Double getLatitude();

    public abstract Double getLongitude();

    public boolean isUnset() {
        return AppConstants.defaultLocation.equals(this);
    }

    public boolean isOrigin() {
        // Compares unboxed values, so both coordinates must be non-null; -0.0 also counts as
        // origin.
        return getLatitude() == 0 && getLongitude() == 0;
    }

    public static GeoPoint zero() {
        return MutableGeoPoint.builder().build();
    }

    public static class Factory {
        public <T extends GeoPoint> GeoPoint create(Class<T> propertyType, Map<String, Object> argsMap) {
            return GeoPoint.zero();
        }
    }
}
