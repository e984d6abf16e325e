/*
 * Offsets each RecyclerView grid item by its adapter position so every column and row gap equals
 * spacing. With includeEdge the outer edges also get the full spacing; without it they get none.
 */
package com.solvodex.app.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
  private val spanCount: Int,
  private val spacing: Int,
  private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = parent.getChildAdapterPosition(view) // item position
    val column = position % spanCount // item column

    if (includeEdge) {
      // With spanCount 3 and spacing 12, columns get left/right of 12/4, 8/8 and 4/12, so each
      // inner gap (4+8) and each outer edge is 12.
      outRect.left = spacing - column * spacing / spanCount
      outRect.right = (column + 1) * spacing / spanCount

      if (position < spanCount) { // top edge
        outRect.top = spacing
      }
      outRect.bottom = spacing // item bottom
    } else {
      // Here the same example gives 0/8, 4/4 and 8/0: inner gaps are still 12, and outer edges are
      // 0.
      outRect.left = column * spacing / spanCount
      outRect.right = spacing - (column + 1) * spacing / spanCount
      // Only rows after the first get a top gap, so the first row touches the top edge.
      if (position >= spanCount) {
        outRect.top = spacing // item top
      }
    }
  }
}
