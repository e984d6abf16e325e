package app.display

import android.content.Context

/**
 * Screen measures in pixels.
 */
object DensityUtils {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
