/*
 * Animates a view's top padding from a start value, by default its current one, to an end value,
 * applying each frame.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View
import app.ui.setPaddingTop

class PaddingAnimator(
    view: View,
    startPaddingTop: Int = view.paddingTop,
    endPaddingTop: Int,
) : ValueAnimator() {

    init {
        setIntValues(startPaddingTop, endPaddingTop)
        addUpdateListener { animation ->
            applyPaddingTop(view, animation)
        }
    }

    companion object {
        private fun applyPaddingTop(
            view: View,
            animation: ValueAnimator,
        ) {
            // The cast holds because setIntValues yields Int frames.
            view.setPaddingTop(animation.animatedValue as Int)
        }
    }
}
