/*
 * Sets item spacing in a RecyclerView. Each item gets dpToPx(8) on its left and right. The top gap
 * depends on the item's adapter view type.
 */
package app.product

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.DimenRes
import app.ui.dpToPx
import app.ui.getDimenPixels

class SpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val topSpacing = dpToPx(22)
        val sideSpacing = dpToPx(8)

        val position = parent.getChildAdapterPosition(view)
        // With no adapter attached, the type becomes -1 and takes the default top spacing.
        val viewType: Int = parent.adapter?.getItemViewType(position) ?: -1

        outRect.left = sideSpacing
        outRect.right = sideSpacing
        when (viewType) {
            // View type 2 takes its top gap from the topSpacing dimension resource. Every other
            // type gets dpToPx(22).
            2 -> {
                outRect.top = parent.context.getDimenPixels(DimenRes.topSpacing)
            }

            else -> {
                outRect.top = topSpacing
            }
        }
    }
}
