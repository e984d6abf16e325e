/*
 * Connects a GoogleMap to a MapScreen and feeds it pins. After each camera move settles, the
 * visible bounds, target and zoom are written into the screen state and the pins are reclustered.
 * Camera moves that updateMapArea starts toward search bounds or a selected dealer are not written
 * back. bindMap must run before setPins and updateExtraPin, because both use the lateinit
 * clusterManager.
 */
package mapcluster

import android.content.Context
import app.ext.toLatLng
import app.ext.toMapBounds
import app.ext.toPlacesBounds
import app.ext.toPlacesLatLng
import app.map.DealerLocatorStateSource
import app.map.HideablePin
import app.map.MapArea
import app.map.MapPin
import app.map.MapScreen
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * The [MapController] gathers the following features:
 *  - in [bindMap], each time the Map's camera becomes idle, store the new position inside the
 *    [MapScreen] state.
 *  - [setPins] updates the [MapPin] markers.
 */
class MapController(private val context: Context) {
    /**
     * Null until bindMap and after unbindMap; isMapBound reads it.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Replaced on each bindMap; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clusterManager: PinClusterManager
    /**
     * Added straight to the map, so it is never grouped into a cluster.
     */
    private var extraPinMarker: Marker? = null
    private var cameraMoveInProgress: Boolean = false

    fun bindMap(mapViewModel: MapScreen, gMap: GoogleMap) {
        this.googleMap = gMap

        PinClusterManager(context, gMap).also {
            clusterManager = it
            gMap.setOnMarkerClickListener(it)
        }
        gMap.apply {
            uiSettings.setMapToolbarEnabled(false)
            uiSettings.setCompassEnabled(false)
            uiSettings.setMyLocationButtonEnabled(false)

        }

        gMap.setOnCameraIdleListener {
            // While cameraMoveInProgress is true the area is not written into mapViewModel; only
            // the move-started handler below changes the flag.
            if (!cameraMoveInProgress) {
                cameraMoveInProgress = false
                mapViewModel.setMapArea(MapArea.builder()
                    .bounds(gMap.projection.visibleRegion.latLngBounds.toPlacesBounds())
                    .coordinates(gMap.cameraPosition.target.toPlacesLatLng())
                    .zoomLevel(gMap.cameraPosition.zoom.toDouble())
                    .build())
            }

            // Runs after every idle, whatever the flag, since zoom changes how pins group.
            clusterManager.requestClusters()
        }

        // Example: the animation from updateMapArea while a search result is present sets true, so
        // the next idle keeps the stored area. A drag sets false.
        gMap.setOnCameraMoveStartedListener { reason ->
            // 1 is a camera move started by a user gesture
            cameraMoveInProgress = reason != 1 && mapViewModel.mapArea.getDealerSearchResult() != null
        }

    }

    val isMapBound get() = googleMap != null

    /**
     * Keeps the cluster manager; the next bindMap replaces it.
     */
    fun unbindMap() {
        googleMap?.apply {
            setOnMarkerClickListener(null)
            setOnInfoWindowClickListener(null)
            setOnCameraIdleListener(null)
            setOnCameraMoveStartedListener(null)
        }
        googleMap = null
    }

    /**
     * Uses the renderer's icon cache. Removing the previous marker first keeps a single extra pin
     * on the map.
     */
    fun updateExtraPin(extraPin: HideablePin) {
        if (extraPin.isHidden) {
            extraPinMarker?.remove()
        } else {
            val markerOptions = MarkerOptions().position(extraPin.coordinates.toLatLng())
            clusterManager.renderer.addImageMarker(extraPin.imageRessource, markerOptions)
            extraPinMarker?.remove()
            extraPinMarker = googleMap?.addMarker(markerOptions)
        }
    }

    fun updateMapArea(mapArea: DealerLocatorStateSource) {
        val cameraCoordinatesBounds = mapArea.dealerSearchResult
        val dealerCoordinates = mapArea.selectedDealer
        cameraCoordinatesBounds?.let {
            // Skipped when the visible bounds already equal the search bounds, which avoids a
            // redundant animation; 0 is the padding in pixels.
            if (googleMap?.projection?.visibleRegion?.latLngBounds?.let{it.toPlacesBounds()} != it)
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(it.toMapBounds(), 0))
        } ?: dealerCoordinates?.let {
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(dealerCoordinates.toLatLng(), mapArea.distance.toFloat()))
        }
    }

    fun setPins(pins: List<MapPin>) {
        clusterManager.clearItems()
        clusterManager.addItems(pins.map { PinClusterItem(it) })
        clusterManager.requestClusters()
    }
}
