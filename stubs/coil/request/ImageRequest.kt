// Stands in for Coil's ImageRequest (io.coil-kt:coil): what to load and who hears the result.
package coil.request

import android.content.Context
import android.graphics.drawable.Drawable

class ImageRequest private constructor(
    val context: Context,
    val data: Any?,
    val target: ((Drawable) -> Unit)?,
) {
    class Builder(private val context: Context) {
        private var data: Any? = null
        private var target: ((Drawable) -> Unit)? = null

        fun data(data: Any?): Builder = apply { this.data = data }

        fun target(onSuccess: (Drawable) -> Unit): Builder = apply { this.target = onSuccess }

        fun build(): ImageRequest = ImageRequest(context, data, target)
    }
}
