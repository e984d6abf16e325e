package image.callback

import android.graphics.drawable.Drawable

/**
 * Every method has an empty default body, so implementers override only the loading stages they
 * need.
 */
interface DrawableCallback {
    /**
     * Callback to new drawable after successful image loading.
     * @param result drawable of new image.
     */
    fun onResourceReady(result: Drawable) {}

    /**
     * Callback before image loading starts.
     * Can be used to set placeholder drawable.
     */
    fun onLoadStarted(placeholder: Drawable?) {}

    /**
     * Callback if image loading failed.
     * Can be used to set error image drawable.
     */
    fun onLoadFailed(error: Drawable?) {}
}
