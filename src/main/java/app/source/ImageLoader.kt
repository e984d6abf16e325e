/*
 * Binds an Image to an ImageView according to its type. Resource images and missing data show the
 * placeholder drawable from ImageResolverHolder.resolver. Named images look up drawable
 * identifiers by name. Remote and local images load through Glide with a cross-fade, a scale
 * transform, and the placeholder as both placeholder and error drawable. The view's visibility
 * follows image.isHidden() before any loading starts. Identifiers looked up by name are cached in
 * one map shared by every call.
 */
package app.source

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.binding2.ImageResolverHolder
import app.view.setHidden
import app.property.ImageResource
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import image.Image
import image.ImageType
import java.io.File
import logging.Logger
import kotlin.jvm.JvmStatic

object ImageLoader {
    private val TAG = ImageLoader::class.java.simpleName

    /**
     * Maps a drawable name to its getIdentifier result. A result of 0 (not found) is cached too,
     * so a missing name is looked up only once.
     */
    private val resourceIdCache: MutableMap<String, Int> = mutableMapOf()

    @JvmStatic
    fun displayCenterCrop(view: ImageView, image: Image) {
        bindImage(view, image, ImageView.ScaleType.CENTER_CROP)
    }

    @JvmStatic
    fun displayCenterInside(view: ImageView, image: Image) {
        bindImage(view, image, ImageView.ScaleType.CENTER_INSIDE)
    }

    /**
     * isLocalPath true makes loadImage read image.url as a file path rather than a URL.
     */
    private fun loadLocalImage(view: ImageView, image: Image, scaleType: ImageView.ScaleType) {
        loadImage(view, image, false, scaleType, null, true)
    }

    // Dark images use the name with a '_dark' suffix and fall back on the plain name
    private fun loadNamedImage(view: ImageView, image: Image) {
        image.imageName
            ?.let {
                val darkName = "${it}_dark"
                // Trace for name "logo": a dark image tries "logo_dark" and falls back to "logo"
                // only if that is missing. A non-dark image tries "logo" alone. A missing name
                // shows the placeholder.
                when {
                    image.isDark && !setDrawableByName(darkName, view) ->
                        loadNamedOrPlaceholder(it, view, image)
                    // Reached only when the first branch's condition has already set the dark
                    // drawable, so nothing is left to do.
                    image.isDark -> Unit
                    else -> loadNamedOrPlaceholder(it, view, image)
                }
            } ?: showPlaceholder(view, image.placeHolderResource)
    }

    private fun loadRemoteImage(view: ImageView, image: Image, scaleType: ImageView.ScaleType) {
        loadImage(view, image, false, scaleType, null, false)
    }

    private fun loadImage(view: ImageView, image: Image,
                          ignorePlaceholder: Boolean,
                          scaleType: ImageView.ScaleType?,
                          onDownloadDone: ((Boolean) -> Unit)?,
                          isLocalPath: Boolean) {
        // A null url is treated as empty and shows the placeholder without starting a Glide
        // request.
        val url = image.url ?: ""
        val placeholderResource = image.placeHolderResource
        when {
            url.isEmpty() -> showPlaceholder(view, placeholderResource)
            else -> {
                val requestBuilder: RequestBuilder<Drawable> = if (isLocalPath) {
                    Glide.with(view.context).load(File(url))
                } else {
                    Glide.with(view.context)
                        .load(url)
                }

                var options = requestBuilder
                    .transition(DrawableTransitionOptions.withCrossFade())
                // A null scaleType adds no transform. Any type other than CENTER_CROP or
                // FIT_CENTER, such as CENTER_INSIDE or FIT_XY, gets centerInside.
                when (scaleType) {
                    null -> Unit
                    ImageView.ScaleType.CENTER_CROP -> {
                        options = options.centerCrop()
                    }
                    ImageView.ScaleType.FIT_CENTER -> {
                        options = options.fitCenter()
                    }
                    else -> {
                        options = options.centerInside()
                    }
                }
                // Every caller in this file passes null here and false for ignorePlaceholder. A
                // given callback would receive true on success and false on failure through
                // DownloadDoneListener.
                if (onDownloadDone != null) {
                    options.listener(DownloadDoneListener(onDownloadDone))
                }
                if (!ignorePlaceholder) {
                    options = options
                        .placeholder(
                            ImageResolverHolder.resolver?.getDrawable(view.context, placeholderResource)
                        )
                }
                // into(view) starts the request; a failed load shows the same placeholder
                // drawable.
                options
                    .error(
                        ImageResolverHolder.resolver?.getDrawable(view.context, placeholderResource)
                    )
                    .into(view)

            }
        }
    }

    private fun showPlaceholder(
        view: ImageView,
        placeholderResource: ImageResource
    ) {
        // With no resolver set, this passes null and clears the view's image.
        view.setImageDrawable(ImageResolverHolder.resolver?.getDrawable(view.context, placeholderResource))
    }

    private fun setDrawableByName(resourceName: String, view: ImageView): Boolean {
        // getOrPut runs getIdentifier only on the first lookup of each name; later calls reuse the
        // cached id, including 0.
        return resourceIdCache.getOrPut(resourceName) {
            view.context.resources.getIdentifier(
                resourceName,
                "drawable",
                view.context.packageName
            )
        }.let {
            if (it != 0) {
                view.setImageResource(it)
                true
            } else {
                false
            }
        }
    }
    private fun loadNamedOrPlaceholder(
        resourceName: String,
        view: ImageView,
        image: Image
    ) {
        if (!setDrawableByName(resourceName, view)) {
            Logger.error(TAG,
                "No resource found for name: $resourceName"
            )
            showPlaceholder(view, image.placeHolderResource)
        }
    }

    private fun bindImage(view: ImageView,
                          image: Image, scale: ImageView.ScaleType
    ) {
        // Visibility is set before the type switch, so hidden images are still loaded.
        view.setHidden(image.isHidden())
        when (image.type) {
            ImageType.RESOURCE_IMAGE -> showPlaceholder(view, image.imageResource)
            ImageType.NAMED_IMAGE -> loadNamedImage(view, image)
            ImageType.REMOTE_IMAGE -> loadRemoteImage(view, image, scale)
            ImageType.LOCAL_IMAGE -> loadLocalImage(view, image, scale)

            else -> Unit
        }
    }

    private class DownloadDoneListener(private val listener: (Boolean) -> Unit) : RequestListener<Drawable> {
        /**
         * Returning false from both callbacks leaves Glide's default handling in place, so the
         * target still receives the resource or error drawable.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            listener.invoke(false)
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            listener.invoke(true)
            return false
        }
    }
}
