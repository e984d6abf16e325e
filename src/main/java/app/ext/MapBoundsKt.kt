/*
 * Converts between map LatLng types, the app's geo Bounds and GeoPoint types, and Places
 * RectangularBounds, keeping latitude and longitude unchanged.
 */
package app.ext

import app.geo.Bounds
import app.geo.GeoPoint
import app.geo.MutableBounds
import app.geo.MutableGeoPoint
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.RectangularBounds

/**
 * Each corner is converted separately through toPlacesLatLng and placed in the matching slot of
 * the builder.
 */
fun LatLngBounds.toPlacesBounds(): MutableBounds {
    return MutableBounds.builder()
        .northEast(northeast.toPlacesLatLng())
        .southWest(southwest.toPlacesLatLng())
        .build()
}

fun LatLng.toPlacesLatLng(): MutableGeoPoint {
    return MutableGeoPoint.builder()
        .latitude(latitude)
        .longitude(longitude)
        .build()
}

fun GeoPoint.toLatLng(): LatLng {
    return LatLng(latitude, longitude)
}

/**
 * LatLngBounds takes the south-west corner first, so the corners are passed in that order rather
 * than as stored in Bounds.
 */
fun Bounds.toMapBounds(): LatLngBounds {
    return LatLngBounds(southWest.toLatLng(), northEast.toLatLng())
}

/**
 * RectangularBounds also expects south-west before north-east.
 */
fun Bounds.toRectangularBounds(): RectangularBounds {
    return RectangularBounds.newInstance(southWest.toLatLng(), northEast.toLatLng())
}
