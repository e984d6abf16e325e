/*
 * Cluster manager for PinClusterItem that installs PinClusterRenderer when a context is given.
 * Tapping a cluster animates the camera to fit all its items with 100 pixels of padding; tapping
 * an item runs its pin's tap action.
 */
package mapcluster

import android.content.Context
import com.google.android.gms.maps.model.LatLngBounds
import app.cluster.ClusterManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap

class PinClusterManager(context: Context?, map: GoogleMap) : ClusterManager<PinClusterItem>(context, map) {

    init {
        context?.let { setRenderer(PinClusterRenderer(this, map, context)) }
        setOnClusterClickListener { cluster ->

            val r = LatLngBounds.builder()
            // Every item's position is included, so items without coordinates stretch the bounds toward
            // 0,0.
            cluster.items.forEach {item ->
                r.include(item.position)
            }
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(r.build(), 100))

            // Returning true marks the click as handled.
            true
        }

        setOnClusterItemClickListener { item ->
            item.pin.tap?.perform()
            true
        }
    }

    val renderer: PinClusterRenderer get() = getRenderer() as PinClusterRenderer
}
