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
import platform.LocationService
import platform.PermissionManager
import platform.PermissionStatus
import platform.PermissionType
import t4.c_2
import t4.f_2
import t4.g_2

class LocationProvider(context: Context, private val permissionService: PermissionManager) : LocationService {

    private val locations = Subject<GeoPoint>(true)
    private val fusedClient: c_2 = g_2.getFusedLocationProviderClient(context)
    private val locationRequest: LocationRequest = LocationRequest().apply {
        d0(10000)
        T(5000)
        e0(100)
    }
    private val locationCallback = object : f_2() {
        override fun b(locationResult: LocationResult) {
            // A single result can carry several locations; each is published in order.
            locationResult.l().forEach { location ->
                publishLocation(location)
            }
        }
    }

    private fun publishLocation(location: Location?) {
        // Null locations are skipped, so subscribers never receive an empty point.
        location?.let {
            locations.c0(
                MutableGeoPoint.builder()
                    .setLatitude(location.latitude)
                    .setLongitude(location.longitude)
                    .build()
            )
        }
    }

    override fun start() {
        fusedClient.c(locationCallback)
    }

    /**
     * Lint cannot see the permission check done through permissionService, so the warning is
     * suppressed here.
     */
    @SuppressLint("MissingPermission")
    override fun stop() {
        // Without location permission this does nothing, and no callback is registered.
        if (permissionService.getPermissionStatus(PermissionType.LOCATION) == PermissionStatus.AUTHORIZED) {
            Log.d(TAG, "Requesting location updates - location permission granted")

            fusedClient.apply {
                // Publishes one location straight away, besides those from the request below.
                e().f { publishLocation(it) }
                d(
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
