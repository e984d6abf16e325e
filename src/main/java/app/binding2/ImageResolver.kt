/*
 * Turns an image key into a drawable. The key is looked up in the constructor's map to get a
 * drawable resource id. That id is loaded as a vector drawable, falling back to
 * ContextResources.getDrawable when the vector load gives null. Both public methods are open, so a
 * subclass can change the mapping or the loading.
 */
package app.binding2

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.theme3.ContextResources
import app.property.ImageResource

open class ImageResolver(
    private val resourceMap: Map<ImageResource, Int>
) {
    private fun loadVectorDrawable(
        context: Context,
        @DrawableRes resId: Int
    ): VectorDrawableCompat? =
        try {
            // A NotFoundException becomes null here, which makes getDrawable try ContextResources
            // instead.
            VectorDrawableCompat.create(context.resources, resId, context.theme)
        } catch (_: Resources.NotFoundException) {
            null
        }

    open fun getDrawable(context: Context, image: ImageResource?): Drawable? =
        getResourceId(image)?.let { resId ->
            loadVectorDrawable(context, resId)
                ?: ContextResources.getDrawable(context, resId)
        }

    @DrawableRes
    open fun getResourceId(image: ImageResource?): Int? =
        resourceMap[image]
}
