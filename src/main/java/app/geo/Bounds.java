/*
 * Abstract latitude/longitude box given by south-west and north-east corners; a south-west
 * longitude above the north-east one means the box wraps across ±180. containsLongitude handles
 * both cases, and contains, extend and center rely on it. extend and expandBy leave this object
 * unchanged and return new MutableBounds.
 */
package app.geo;

public abstract class Bounds {
    public abstract GeoPoint getSouthWest();

    public abstract GeoPoint getNorthEast();

    /**
     * Degrees from other east to longitude, in [0, 360); longitude 10, other 30 gives 340.
     */
    private static double eastwardSpan(double longitude, double other) {
        return (longitude - other + 360) % 360;
    }

    /**
     * Degrees from longitude east to other; longitude 20, other 30 gives 10.
     */
    private static double westwardSpan(double longitude, double other) {
        return (other - longitude + 360) % 360;
    }

    /**
     * Inclusive at both edges; with edges 170 and -170 the range wraps, so 175 and -175 are inside
     * and 0 is not.
     */
    private boolean containsLongitude(double longitude) {
        double southWest = this.getSouthWest().getLongitude();
        double northEast = this.getNorthEast().getLongitude();
        boolean contained = false;
        if (southWest <= northEast) {
            return this.getSouthWest().getLongitude() <= longitude && longitude <= this.getNorthEast().getLongitude() ? true : contained;
        }
        // the bounds cross the antimeridian
        return this.getSouthWest().getLongitude() <= longitude || longitude <= this.getNorthEast().getLongitude() ? true : contained;
    }

    public final GeoPoint center() {
        double lat = (getSouthWest().getLatitude() + getNorthEast().getLatitude()) / 2.0;
        double lng1 = getNorthEast().getLongitude();
        double lng2 = getSouthWest().getLongitude();

        // Adding 360 to a wrapped east edge keeps the mean on the covered side: 170 and -170 give
        // (190 + 170) / 2 = 180, while 10 and 30 give 20.
        double lng = ((getSouthWest().getLongitude() <= lng1) ? lng1 : (lng1 + 360.0)) + lng2;
        lng /= 2.0;

        return MutableGeoPoint.builder().latitude(lat).longitude(lng).build();
    }

    public final boolean contains(GeoPoint point) {
        double latitude = point.getLatitude();
        return getSouthWest().getLatitude() <= latitude && latitude <= getNorthEast().getLatitude() && containsLongitude(point.getLongitude());
    }

    public final Bounds extend(GeoPoint point) {
        double southWestLatMin = Math.min(getSouthWest().getLatitude(), point.getLatitude());
        double northEastLatMax = Math.max(getNorthEast().getLatitude(), point.getLatitude());

        double northEastLngEast = getNorthEast().getLongitude();
        double southWestLngWest = getSouthWest().getLongitude();

        double pointLng = point.getLongitude();

        if (!this.containsLongitude(pointLng)) {
            // Moves whichever edge needs less stretching: box 10..20 with point 30 compares 340 to
            // 10 and moves north-east; point 5 compares 5 to 345 and moves south-west. Ties move
            // north-east.
            if (eastwardSpan(southWestLngWest, pointLng) < westwardSpan(northEastLngEast, pointLng)) {
                southWestLngWest = pointLng;
            } else {
                northEastLngEast = pointLng;
            }
        }
        return MutableBounds.builder()
                .southWest(MutableGeoPoint.builder().latitude(southWestLatMin).longitude(southWestLngWest).build())
                .northEast(MutableGeoPoint.builder().latitude(northEastLatMax).longitude(northEastLngEast).build())
                .build();
    }

    /**
     * Pushes each edge out by its span times the factor, so latitudes 10..20 with 0.5 become
     * 5..25, then merges both pushed corners through extend.
     */
    public Bounds expandBy(float expansionFactor) {
        double latitudeDelta = Math.abs(this.getNorthEast().getLatitude() - this.getSouthWest().getLatitude());
        double longitudeDelta = Math.abs(this.getNorthEast().getLongitude() - this.getSouthWest().getLongitude());

        double expandLat = latitudeDelta * expansionFactor;
        double expandLon = longitudeDelta * expansionFactor;

        GeoPoint expandedNorthEast = MutableGeoPoint.builder()
                .latitude(this.getNorthEast().getLatitude() + expandLat)
                .longitude(this.getNorthEast().getLongitude() + expandLon)
                .build();
        GeoPoint expandedSouthWest = MutableGeoPoint.builder()
                .latitude(this.getSouthWest().getLatitude() - expandLat)
                .longitude(this.getSouthWest().getLongitude() - expandLon)
                .build();

        return this.extend(expandedNorthEast).extend(expandedSouthWest);
    }
}
