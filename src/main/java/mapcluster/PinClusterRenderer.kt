/*
 * Draws pin markers and cluster markers as bitmap icons. Single items, and the extra pin through
 * addImageMarker, get their resolved image drawable. Clusters of more than two get a label view
 * showing the value from getBucket. Both kinds of icon are built once and cached, one cache keyed
 * by image resource and one by bucket, so later renders reuse them.
 */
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
import app.cluster.Cluster
import app.cluster.ClusterManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class PinClusterRenderer(clusterManager: ClusterManager<PinClusterItem>, map: GoogleMap, private val context: Context) : DefaultClusterRenderer<PinClusterItem>(context, map, clusterManager) {
    /**
     * Holds an entry only for images that resolved; a failed lookup leaves no key.
     */
    private val imageIconCache = HashMap<ImageResource, BitmapDescriptor?>()
    /**
     * One icon per bucket value from getBucket, built on first use.
     */
    private val bucketIconCache = SparseArray<BitmapDescriptor?>()

    override fun onBeforeClusterItemRendered(item: PinClusterItem, markerOptions: MarkerOptions) {
        addImageMarker(item.imageResource, markerOptions)
    }

    override fun onBeforeClusterRendered(cluster: Cluster<PinClusterItem>, markerOptions: MarkerOptions) {
        // The label shows the bucket, so several cluster sizes can share one icon.
        val bucket = getBucket(cluster)
        // Builds and stores the icon the first time a bucket is seen; later clusters with that
        // bucket reuse it.
        bucketIconCache[bucket] ?: run {
            createBucketIcon(bucket)
        }

        markerOptions.icon(bucketIconCache[bucket])
    }

    /**
     * True only when cluster.size exceeds 2, e.g. 3 but not 2.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<PinClusterItem>): Boolean = cluster.size > 2


    private fun createBucketIcon(bucket: Int) {
        val view = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.cluster_label, null, false) as AbstractLabelBinding
        view.label.text = bucket.toString()
        // UNSPECIFIED lets the view take its natural size, which then sets the bitmap size.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.getRoot().apply {
            measure(measureSpec, measureSpec)
            // Layout must come before draw so the view's children are placed.
            layout(0, 0, measuredWidth, measuredHeight)
        }
        val b = Bitmap.createBitmap(
                view.getRoot().measuredWidth,
                view.getRoot().measuredHeight,
                Bitmap.Config.ARGB_8888
        )
        val c = Canvas(b)
        view.getRoot().draw(c)
        bucketIconCache.put(bucket, BitmapDescriptorFactory.fromBitmap(b))
    }

    private fun cacheImageIcon(imageResource: ImageResource) {
        ImageResolverHolder.resolver?.getDrawable(context, imageResource)?.let {

            val b = Bitmap.createBitmap(
                it.intrinsicWidth,
                it.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val c = Canvas(b)
            // The bounds match the bitmap, so the drawable fills it at its intrinsic size.
            it.setBounds(0, 0, c.width, c.height)
            it.draw(c)
            imageIconCache.put(imageResource, BitmapDescriptorFactory.fromBitmap(b))
        }
    }

    fun addImageMarker(imageResource: ImageResource, markerOptions: MarkerOptions) {
        try {
            // When no drawable resolves nothing is stored, so the next call tries again and icon
            // receives null.
            if (!imageIconCache.containsKey(imageResource)) {
                cacheImageIcon(imageResource)
            }
            markerOptions.icon(imageIconCache[imageResource])
        } catch (e: Exception) {
            // A failed icon is logged, and markerOptions keeps whatever icon it already had.
            Log.e("PinClusterRenderer", "failed to create bitmap icon", e)
        }
    }


}
