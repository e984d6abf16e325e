/*
 * Sets an ImageView's drawable from an image key. With no resolver installed, or no drawable
 * found, the image is cleared.
 */
package app.binding2

import android.widget.ImageView
import app.property.ImageResource

internal open class ImageDrawableBinder {
    fun bind(view: ImageView, imageResource: ImageResource) {
        view.setImageDrawable(
            ImageResolverHolder.resolver
                ?.getDrawable(view.context, imageResource)
        )
    }
}
