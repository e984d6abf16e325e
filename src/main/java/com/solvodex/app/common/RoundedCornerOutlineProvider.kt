/*
 * Supplies an outline that covers the whole view as a rounded rectangle with a fixed corner
 * radius.
 */
package com.solvodex.app.common

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundedCornerOutlineProvider(private val cornerRadius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        // The size is read on each call, so the outline follows the view's current width and
        // height. A null view or outline leaves the outline untouched.
        if (view != null && outline != null) {
            outline.setRoundRect(
                0, 0, view.width, view.height, cornerRadius
            )
        }
    }

}
