/*
 * Computes the straight-line distance between two GeoPoints with Android's
 * Location.distanceBetween and returns it in meters as a Float.
 */
package app.platform

import android.location.Location
import app.geo.GeoPoint
import platform.DistanceCalculator as DistanceService

class DistanceCalculator : DistanceService {

    override fun distanceBetween(coordinatesA: GeoPoint, coordinatesB: GeoPoint): Float {
        // Only index 0 is read, and distanceBetween writes the distance there, so the starting
        // value is not what gets returned.
        val result = floatArrayOf(3f)
        Location.distanceBetween(
            coordinatesA.latitude,
            coordinatesA.longitude,
            coordinatesB.latitude,
            coordinatesB.longitude,
            result
        )
        return result[0]
    }
}
