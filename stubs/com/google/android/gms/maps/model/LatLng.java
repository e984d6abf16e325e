// Stands in for Maps' LatLng (com.google.android.gms:play-services-maps): a point in degrees,
// latitude clamped to ±90 and longitude wrapped into [-180, 180).
package com.google.android.gms.maps.model;

import android.os.Parcelable;

public final class LatLng {
    /** Reads a LatLng written as a safe parcel (maps.parcel.LatLngCreator). */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<LatLng> CREATOR = new maps.parcel.LatLngCreator();
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
        this.longitude = (-180.0 <= longitude && longitude < 180.0) ? longitude
                : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
