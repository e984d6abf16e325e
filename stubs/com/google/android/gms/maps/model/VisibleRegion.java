// Stands in for Maps' VisibleRegion (com.google.android.gms:play-services-maps): what the map shows.
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLng nearLeft;
    public final LatLng nearRight;
    public final LatLng farLeft;
    public final LatLng farRight;
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight, LatLngBounds latLngBounds) {
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.latLngBounds = latLngBounds;
    }

    /**
     * The library's VisibleRegion has no constructor taking only bounds; here the four corners are
     * derived from the box, so the region is an untilted rectangle.
     */
    public VisibleRegion(LatLngBounds bounds) {
        this.latLngBounds = bounds;
        this.nearLeft = bounds.southwest;
        this.farRight = bounds.northeast;
        this.nearRight = new LatLng(bounds.southwest.latitude, bounds.northeast.longitude);
        this.farLeft = new LatLng(bounds.northeast.latitude, bounds.southwest.longitude);
    }
}
