package app.display

import android.content.Context

/** The height of the system status bar in pixels, 0 where the platform names no such dimension. */
fun Context.getStatusBarHeight(): Int {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
}
