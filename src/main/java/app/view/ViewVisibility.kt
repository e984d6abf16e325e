package app.view

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible

/** Hides or shows the target view. */
internal fun View.setHidden(hidden: Boolean) {
    isGone = hidden
}

/** Shows or hides the target view with a fade animation. */
internal fun View.setVisibilityAnimated(visible: Boolean) {
    // Returns early if the view is already fully shown (and not fading out) or already hidden, so
    // no fade restarts.
    if (isVisible && visible && alpha == 1F && layerType != View.LAYER_TYPE_HARDWARE) return
    if (!isVisible && !visible) return

    // Cancelling drops any pending end action, so an earlier fade cannot apply its old visibility
    // later.
    animate().cancel()
    if (isGone) {
        // Fade in from fully transparent when starting from GONE
        alpha = 0F
    }
    isVisible = true
    // A hardware layer is used during the fade and removed in the end action.
    setLayerType(View.LAYER_TYPE_HARDWARE, null)
    animate().alpha(if (visible) 1F else 0F).withEndAction {
        onVisibilityAnimationEnd(visible)
    }.start()
}

private fun View.onVisibilityAnimationEnd(visible: Boolean) {
    isVisible = visible
    setLayerType(View.LAYER_TYPE_NONE, null)
    animate().setListener(null)
}
