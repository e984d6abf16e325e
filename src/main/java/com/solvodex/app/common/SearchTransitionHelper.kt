package com.solvodex.app.common

import android.transition.ChangeBounds
import android.transition.Fade
import android.view.View
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import app.ui.getColorRes

/**
 * The search screens' entry: the search box moves from where the launching screen showed it,
 * while the results container fades in over the transition background colour.
 */
object SearchTransitionHelper {

    fun applySharedElementTransitions(
        window: Window,
        searchBox: View,
        searchContainer: View,
        transitionBackgroundColor: Int?
    ) {
        window.sharedElementEnterTransition = ChangeBounds().apply {
            duration = TRANSITION_DURATION
            interpolator = AccelerateDecelerateInterpolator()
            addTarget(searchBox)
        }
        window.sharedElementReturnTransition = ChangeBounds().apply {
            duration = TRANSITION_DURATION
            interpolator = AccelerateDecelerateInterpolator()
            addTarget(searchBox)
        }
        // A missing colour leaves the container's own background.
        transitionBackgroundColor?.let {
            searchContainer.setBackgroundColor(searchContainer.context.getColorRes(it))
        }
        window.enterTransition = Fade().apply {
            duration = TRANSITION_DURATION
            addTarget(searchContainer)
        }
    }

    private const val TRANSITION_DURATION = 300L
}
