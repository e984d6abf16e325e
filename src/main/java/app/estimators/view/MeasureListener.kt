/*
 * Watches one view's global layouts and pushes into the adapter's layoutChanges subject only when
 * the measured width or height differs from the last seen pair, so unchanged passes trigger
 * nothing.
 */
package app.estimators.view

import android.view.View
import android.view.ViewTreeObserver
import app.operation.SharedInstance

class MeasureListener(private val view: View, private val adapter: QuestionListAdapter) : ViewTreeObserver.OnGlobalLayoutListener {
    private var lastWidth = 0
    private var lastHeight = 0

    override fun onGlobalLayout() {

        // Starts at zero, so the first measured non-zero size always reports.
        if (view.measuredWidth != lastWidth || view.measuredHeight != lastHeight) {
            lastWidth = view.measuredWidth
            lastHeight = view.measuredHeight

            adapter.layoutChanges.next(SharedInstance.getInstance())

        }
    }
}
