/*
 * Adapts a MapPin to a cluster item: its position comes from the coordinates, or 0,0 when they are
 * absent, with empty title and snippet, and the pin and image exposed for taps and rendering.
 */
package mapcluster

import app.property.ImageResource
import app.map.MapPin
import com.google.android.gms.maps.model.LatLng
import app.cluster.ClusterItem

class PinClusterItem(private val mapPinViewModel: MapPin): ClusterItem {
    override fun getPosition(): LatLng = mapPinViewModel.coordinates?.let {
        LatLng(it.latitude.toDouble(), it.longitude.toDouble())
    } ?: LatLng(0.0, 0.0)
    override fun getTitle(): String = ""
    override fun getSnippet(): String = ""
    override fun getZIndex(): Float? = null

    val pin = mapPinViewModel

    val imageResource: ImageResource get() = mapPinViewModel.imageRessource
}
