/*
 * Streams device locations as GeoPoints from the fused location provider. start checks the
 * location permission, publishes the last known location, then registers a callback that passes
 * each new fix through publishLocation into the locations subject. getLocationObservable exposes
 * that subject, and stop unregisters the callback.
 */
package app.platform

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import android.util.Log
import app.geo.GeoPoint
import app.geo.MutableGeoPoint
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.dralanor.scratch.core.event.SCRATCHObservable
import com.dralanor.scratch.core.event.Subject
import platform.LocationProvider as LocationService
import platform.PermissionManager
import platform.PermissionStatus
import platform.PermissionType
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices

class LocationProvider(context: Context, private val permissionService: PermissionManager) : LocationService {

    private val locations = Subject<GeoPoint>(true)
    private val fusedClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Intervals are in milliseconds: updates are requested about every 10 s and accepted no more
     * often than every 5 s.
     */
    private val locationRequest: LocationRequest = LocationRequest().apply {
        setInterval(10000)
        setFastestInterval(5000)
        setPriority(100)
    }
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.locations.forEach { location ->
                publishLocation(location)
            }
        }
    }

    /**
     * A null location, such as an empty lastLocation result, is dropped without emitting anything.
     */
    private fun publishLocation(location: Location?) {
        location?.let {
            locations.nextDistinct(
                MutableGeoPoint.builder()
                    .latitude(location.latitude)
                    .longitude(location.longitude)
                    .build()
            )
        }
    }

    override fun stop() {
        fusedClient.removeLocationUpdates(locationCallback)
    }

    @SuppressLint("MissingPermission")
    override fun start() {
        // Without AUTHORIZED status, start neither registers nor logs anything, so start must be
        // called again once permission is granted in order to get updates.
        if (permissionService.getPermissionStatus(PermissionType.LOCATION) == PermissionStatus.AUTHORIZED) {
            Log.d(TAG, "Requesting location updates - location permission granted")

            fusedClient.apply {
                // The last known location is published first so observers can get a value before
                // the first periodic update arrives.
                lastLocation.addOnSuccessListener { publishLocation(it) }
                requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.getMainLooper()
                )
            }
        }
    }

    override fun getLocationObservable(): SCRATCHObservable<GeoPoint> {
        return locations
    }

    companion object {
        private val TAG = LocationProvider::class.java.name
    }
}
