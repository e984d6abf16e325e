/*
 * Smoothly scrolls a RecyclerView to an item position, letting the caller pick where that item
 * lands vertically.
 */
package app.ext

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller

internal fun RecyclerView.smoothScrollTo(position: Int, snapPreference: Int) {
    val smoothScroller = object : LinearSmoothScroller(context) {
        // A LinearSmoothScroller snap constant, for example SNAP_TO_START, which aligns the target
        // item's top with the list's top.
        override fun getVerticalSnapPreference(): Int = snapPreference
    }
    smoothScroller.setTargetPosition(position)
    // Nothing scrolls when no layout manager is attached.
    layoutManager?.startSmoothScroll(smoothScroller)
}
