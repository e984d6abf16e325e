/*
 * An image view that clips its drawing to a rounded rectangle whose radius comes from a layout
 * attribute.
 */
package com.solvodex.app.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.res.Styleables

class RoundedCornerImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        val attributes = context.obtainStyledAttributes(attrs, Styleables.RoundedCornerImageView)
        // A missing attribute gives radius 0, so clipping stays on but the corners stay square.
        val cornerRadius = attributes.getDimension(Styleables.cornerRadius, 0f)
        attributes.recycle()

        outlineProvider = RoundedCornerOutlineProvider(cornerRadius)
        // Without clipToOutline, the outline would only shape shadows and the image would not be
        // clipped.
        clipToOutline = true
    }
}
