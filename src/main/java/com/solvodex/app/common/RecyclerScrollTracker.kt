/*
 * Feeds the list's vertical scroll offset to BaseScrollTracker's progress step each time the list
 * scrolls, so the toolbar follows how far the content has moved.
 */
package com.solvodex.app.common

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardBinding6

/** Collapses the expanded toolbar as the list under it scrolls. */
class RecyclerScrollTracker(
    recyclerView: RecyclerView,
    context: Context,
    binding: CardBinding6,
    private val originalContentHeight: Int
) : BaseScrollTracker(recyclerView, context, binding, originalContentHeight) {

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Uses the offset from the list's top rather than dy, so progress depends on
                // position alone.
                applyScrollProgress(
                    originalContentHeight,
                    recyclerView.computeVerticalScrollOffset(),
                    toolbarHeight,
                    startMargin
                )
            }
        })
    }
}
