/*
 * Adds 16 dp of space above each header row except headers at adapter positions 0 and 1.
 */
package app.projects.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.ui.dpToPx

class ProjectItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val additionalOffset = 16.dpToPx()

        val position = parent.getChildAdapterPosition(view)
        val viewType = parent.adapter?.getItemViewType(position) ?: -1

        // For example, a header at position 3 gets top set to 16 dp in pixels, while a header at
        // position 1 gets nothing; with no adapter the type is -1.
        if (viewType == LayoutIds.HEADER && position > 1) {
            outRect.top = additionalOffset
        }
    }
}
