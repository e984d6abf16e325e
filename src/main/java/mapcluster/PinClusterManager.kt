package mapcluster

import android.content.Context
import com.google.android.gms.maps.model.LatLngBounds
import u4.b_2

class PinClusterManager(context: Context?, map: u4.c_2) : x6.c_2<PinClusterItem>(context, map) {

    init {
        context?.let { o(PinClusterRenderer(this, map, context)) }
        m { cluster ->

            val r = LatLngBounds.builder()
            // Every item's c() is included, so items without coordinates stretch the bounds toward
            // 0,0.
            cluster.b().forEach {item ->
                r.include(item.c())
            }
            map.b(b_2.a(r.build(), 100))

            true
        }

        n { item ->
            item.pin.tap?.invoke()
            true
        }
    }

    /**
     * A PinClusterRenderer is only installed when a context was given, so this cast relies on
     * that.
     */
    val renderer: PinClusterRenderer get() = l() as PinClusterRenderer
}
