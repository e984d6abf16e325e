// Part of the Maps stand-in (com.google.android.gms:play-services-maps): the web-Mercator projection
// in world units (0..1), where a zoom level z shows 256·2^z pixels across the world.
package com.google.android.gms.maps;

final class WebMercator {
    static final double TILE = 256.0;

    private WebMercator() {
    }

    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double y(double latitude) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360.0 - 180.0;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
