package mapcluster

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding2.ImageResolverHolder
import app.property.ImageResource
import app.res.LayoutIds
import app.ui.binding.AbstractLabelBinding
import app.cluster.a_2
import z6.h_2

class PinClusterRenderer(clusterManager: x6.c_2<PinClusterItem>, map: u4.c_2, private val context: Context) : h_2<PinClusterItem>(context, map, clusterManager) {
    private val imageIconCache = HashMap<ImageResource, w4.c_2?>()
    /**
     * One icon per bucket value from H, built on first use.
     */
    private val bucketIconCache = SparseArray<w4.c_2?>()

    override fun V(item: PinClusterItem, markerOptions: w4.f_2) {
        addImageMarker(item.imageResource, markerOptions)
    }

    override fun W(cluster: a_2<PinClusterItem>, markerOptions: w4.f_2) {
        val bucket = H(cluster)
        bucketIconCache[bucket] ?: run {
            createBucketIcon(bucket)
        }

        markerOptions.N(bucketIconCache[bucket])
    }

    /**
     * True only when cluster.a() exceeds 2, e.g. 3 but not 2.
     */
    override fun c0(cluster: a_2<PinClusterItem>): Boolean = cluster.a() > 2


    private fun createBucketIcon(bucket: Int) {
        val view = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.cluster_label, null, false) as AbstractLabelBinding
        view.label.text = bucket.toString()
        // UNSPECIFIED lets the label take its natural size; layout must follow measure or draw
        // paints nothing.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.getRoot().apply {
            measure(measureSpec, measureSpec)
            layout(0, 0, measuredWidth, measuredHeight)
        }
        // A zero measured size makes createBitmap throw IllegalArgumentException.
        val b = Bitmap.createBitmap(
                view.getRoot().measuredWidth,
                view.getRoot().measuredHeight,
                Bitmap.Config.ARGB_8888
        )
        val c = Canvas(b)
        view.getRoot().draw(c)
        bucketIconCache.put(bucket, w4.d_2.a(b))
    }

    private fun cacheImageIcon(imageResource: ImageResource) {
        ImageResolverHolder.resolver?.getDrawable(context, imageResource)?.let {

            // Drawables without intrinsic size report -1, which makes createBitmap throw;
            // addImageMarker catches it.
            val b = Bitmap.createBitmap(
                it.intrinsicWidth,
                it.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val c = Canvas(b)
            // Without bounds the drawable would draw into an empty rectangle.
            it.setBounds(0, 0, c.width, c.height)
            it.draw(c)
            imageIconCache.put(imageResource, w4.d_2.a(b))
        }
    }

    fun addImageMarker(imageResource: ImageResource, markerOptions: w4.f_2) {
        try {
            // When no drawable resolves nothing is stored, so the next call tries again and N
            // receives null.
            if (!imageIconCache.containsKey(imageResource)) {
                cacheImageIcon(imageResource)
            }
            markerOptions.N(imageIconCache[imageResource])
        } catch (e: Exception) {
            Log.e("PinClusterRenderer", "failed to create bitmap icon", e)
        }
    }


}
