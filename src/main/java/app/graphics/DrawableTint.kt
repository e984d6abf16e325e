package app.graphics

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * Tints a drawable in place with one colour.
 */
object DrawableTint {
    @JvmStatic
    fun tint(drawable: Drawable, @ColorInt color: Int) {
        drawable.setTint(color)
    }
}
