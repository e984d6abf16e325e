package mapcluster

import app.property.ImageResource
import app.map.MapPin
import com.google.android.gms.maps.model.LatLng
import app.cluster.b_2

class PinClusterItem(private val mapPinViewModel: MapPin): b_2 {
    /**
     * A pin without coordinates is placed at 0,0.
     */
    override fun c(): LatLng = mapPinViewModel.coordinates?.let {
        LatLng(it.latitude().toDouble(), it.longitude().toDouble())
    } ?: LatLng(0.0, 0.0)
    override fun getTitle(): String = ""
    override fun b(): String = ""
    override fun a(): Float? = null

    val pin = mapPinViewModel

    val imageResource: ImageResource get() = mapPinViewModel.imageRessource
}
