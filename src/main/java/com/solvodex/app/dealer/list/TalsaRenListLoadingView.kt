/*
 * Fills a vertical LinearLayout with placeholder rows, one more than its height divided by the row
 * height. If the view already has a size when built, it fills at once. Otherwise a global-layout
 * listener waits for the first layout with a nonzero size, removes itself so the rows are added
 * once, and then calls fillWhenMeasured.
 */
package com.solvodex.app.dealer.list

import app.res.DimenRes
import app.res.LayoutIds
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.ui.getDimenPixels
import app.ui.inflate

class TalsaRenListLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        // Fill now if already measured, otherwise after the first layout
        if (measuredWidth > 0 && measuredHeight > 0) {
            fillWhenMeasured(this)
        } else {
            viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this, this))
        }
    }

    private fun addPlaceholderRows() {
        // Rows are counted from height divided by row height down to 0 inclusive, so a 500 px view
        // with 100 px rows inflates 6 rows.
        for (i in height / context.getDimenPixels(DimenRes.dealer_list_loading_item_height) downTo 0) {
            inflate(LayoutIds.item_dealer_list_loading, true)
        }
    }

    class GlobalLayoutListener(private val view: View, private val loadingView: TalsaRenListLoadingView) :
        ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                fillWhenMeasured(loadingView)
            }
        }
    }

    companion object {
        fun fillWhenMeasured(dealerLocatorListLoadingView: TalsaRenListLoadingView) {
            dealerLocatorListLoadingView.addPlaceholderRows()
        }
    }

}
