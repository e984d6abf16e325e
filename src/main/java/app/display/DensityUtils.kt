package app.display

import android.content.Context

/**
 * Screen measures in pixels.
 */
object DensityUtils {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * The system navigation bar's height: the platform's navigation_bar_height dimension, 0 when
     * the platform has none or there is no context.
     */
    fun navigationBarHeight(context: Context?): Int {
        val resources = context?.resources ?: return 0
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
