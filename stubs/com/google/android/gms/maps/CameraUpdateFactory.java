// Stands in for Maps' CameraUpdateFactory (com.google.android.gms:play-services-maps): moves to a
// point and zoom, or the largest zoom that shows the whole box within the padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, w, h) -> CameraPosition.fromLatLngZoom(latLng, zoom));
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, w, h) -> CameraPosition.fromLatLngZoom(latLng, current.zoom));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((current, w, h) -> CameraPosition.fromLatLngZoom(current.target, zoom));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((current, w, h) -> position);
    }

    /**
     * The map size here is at least 1 px each way, so this works before layout, whereas Maps
     * throws IllegalStateException for a map that is not yet laid out.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int paddingPx) {
        return new CameraUpdate((current, w, h) -> {
            double west = WebMercator.x(bounds.southwest.longitude);
            double east = WebMercator.x(bounds.northeast.longitude);
            double north = WebMercator.y(bounds.northeast.latitude);
            double south = WebMercator.y(bounds.southwest.latitude);
            double spanX = Math.max(east - west, 1e-9);
            double spanY = Math.max(south - north, 1e-9);
            double fitX = Math.max(1, w - 2 * paddingPx) / spanX;
            double fitY = Math.max(1, h - 2 * paddingPx) / spanY;
            double zoom = Math.log(Math.min(fitX, fitY) / WebMercator.TILE) / Math.log(2);
            zoom = Math.max(2, Math.min(21, zoom));
            LatLng center = new LatLng(WebMercator.latitude((north + south) / 2), WebMercator.longitude((west + east) / 2));
            return CameraPosition.fromLatLngZoom(center, (float) zoom);
        });
    }
}
