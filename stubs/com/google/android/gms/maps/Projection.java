// Stands in for Maps' Projection (com.google.android.gms:play-services-maps): the region the camera
// shows on a map of the given size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final int widthPx;
    private final int heightPx;

    Projection(CameraPosition camera, int widthPx, int heightPx) {
        this.camera = camera;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    /**
     * The box is cut off at the world's edges and never wraps, whereas Maps can return bounds that
     * cross ±180.
     */
    public VisibleRegion getVisibleRegion() {
        double worldPx = WebMercator.TILE * Math.pow(2, camera.zoom);
        double cx = WebMercator.x(camera.target.longitude);
        double cy = WebMercator.y(camera.target.latitude);
        double halfW = widthPx / 2.0 / worldPx;
        double halfH = heightPx / 2.0 / worldPx;
        LatLng sw = new LatLng(WebMercator.latitude(Math.min(1, cy + halfH)), WebMercator.longitude(Math.max(0, cx - halfW)));
        LatLng ne = new LatLng(WebMercator.latitude(Math.max(0, cy - halfH)), WebMercator.longitude(Math.min(1 - 1e-12, cx + halfW)));
        return new VisibleRegion(new LatLngBounds(sw, ne));
    }
}
