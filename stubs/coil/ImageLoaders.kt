// Stands in for Coil (io.coil-kt:coil): Context.imageLoader and its ImageLoader. enqueue answers a
// request at once: a local file is decoded, anything remote is not fetched (a plain placeholder), and
// the request's target hears the result.
package coil

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import coil.request.ImageRequest
import java.io.File

class ImageLoader(private val context: Context) {
    /** Requests answered so far, newest last. */
    val requests: MutableList<ImageRequest> = mutableListOf()

    fun enqueue(request: ImageRequest) {
        requests.add(request)
        val data = request.data
        val file = when (data) {
            is File -> data
            is String -> if (data.startsWith("/")) File(data) else null
            else -> null
        }
        val drawable: Drawable = file?.takeIf { it.isFile }
            ?.let { BitmapFactory.decodeFile(it.path) }
            ?.let { BitmapDrawable(context.resources, it) }
            ?: ColorDrawable(Color.LTGRAY)
        request.target?.invoke(drawable)
    }
}

private val loaders = HashMap<Context, ImageLoader>()

val Context.imageLoader: ImageLoader
    get() = synchronized(loaders) { loaders.getOrPut(applicationContext ?: this) { ImageLoader(this) } }
