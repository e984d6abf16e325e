package mapcluster

import android.content.Context
import app.ext.MapConversions
import app.map.TalsaRenStateSource
import app.map.HideablePin
import app.map.MapArea
import app.map.MapPin
import app.map.MapScreen
import u4.b_2
import u4.c_2
import maps.parcel.e_2
import maps.parcel.f_2

/**
 * The [MapController] gathers the following features:
 *  - in [bindMap], each time the Map's camera becomes idle, store the new position inside the
 *    [MapScreen] state.
 *  - [setPins] updates the [MapPin] markers.
 */
class MapController(private val context: Context) {
    private var googleMap: c_2? = null
    /**
     * Assigned only in bindMap, so setPins and updateExtraPin throw
     * UninitializedPropertyAccessException if called before it.
     */
    private lateinit var clusterManager: PinClusterManager
    private var extraPinMarker: e_2? = null
    private var cameraMoveInProgress: Boolean = false

    fun bindMap(mapViewModel: MapScreen, gMap: c_2) {
        this.googleMap = gMap

        PinClusterManager(context, gMap).also {
            clusterManager = it
            gMap.m(it)
        }
        gMap.apply {
            f().b(false)
            f().a(false)
            f().c(false)

        }

        gMap.i {
            // While cameraMoveInProgress is true the area is not written into mapViewModel; only
            // the handler at 55 changes the flag.
            if (!cameraMoveInProgress) {
                cameraMoveInProgress = false
                mapViewModel.setMapArea(MapArea.builder()
                    .bounds(MapConversions.toBounds(gMap.e().a().e))
                    .coordinates(MapConversions.toCoordinates(gMap.d().a))
                    .zoomLevel(gMap.d().b.toDouble())
                    .build())
            }

            clusterManager.f()
        }

        // A search result with a move that is not reason 1 sets the flag to true, so the idle
        // handler skips storing that area.
        gMap.j { reason ->
            // 1 is a camera move started by a user gesture
            cameraMoveInProgress = reason != 1 && mapViewModel.mapArea.getDealerSearchResult() != null
        }

    }

    /**
     * True from bindMap until unbindMap.
     */
    val isMapBound get() = googleMap != null

    fun unbindMap() {
        googleMap?.apply {
            m(null)
            k(null)
            i(null)
        }
        // Later calls then leave the map untouched through the null-safe calls, but clusterManager
        // is kept.
        googleMap = null
    }

    fun updateExtraPin(extraPin: HideablePin) {
        if (extraPin.isHidden) {
            extraPinMarker?.e()
        } else {
            val markerOptions = f_2().e0(MapConversions.toLatLng(extraPin.coordinates))
            // Uses the renderer's image cache, so the extra pin shares its icon with items of the
            // same ImageResource.
            clusterManager.renderer.addImageMarker(extraPin.imageRessource, markerOptions)
            extraPinMarker = googleMap?.a(markerOptions)
        }
    }

    fun updateMapArea(mapArea: TalsaRenStateSource) {
        // A search result wins over the selected dealer. The let block always yields Unit, so the
        // dealer branch runs only when dealerSearchResult is null.
        val cameraCoordinatesBounds = mapArea.dealerSearchResult
        val dealerCoordinates = mapArea.selectedDealer
        cameraCoordinatesBounds?.let {
            // Skips the camera move when the visible bounds already equal the search result.
            if (googleMap?.e()?.a()?.e?.let{MapConversions.toBounds(it)} != it)
                googleMap?.b(b_2.a(MapConversions.toLatLngBounds(it), 0))
        } ?: dealerCoordinates?.let {
            googleMap?.b(b_2.b(MapConversions.toLatLng(dealerCoordinates), mapArea.distance.toFloat()))
        }
    }

    fun setPins(pins: List<MapPin>) {
        clusterManager.e()
        clusterManager.d(pins.map { PinClusterItem(it) })
        clusterManager.f()
    }
}
