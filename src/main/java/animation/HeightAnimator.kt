package animation

import android.animation.ValueAnimator
import android.view.View

/**
 * Animates the view's layout height from startHeight to endHeight once the caller starts it.
 */
class HeightAnimator(
    view: View,
    startHeight: Int,
    endHeight: Int,
) : ValueAnimator() {

    init {
        setIntValues(startHeight, endHeight)
        addUpdateListener { animation ->
            // The cast holds because setIntValues makes animatedValue an Int.
            view.layoutParams = view.layoutParams?.apply { height = animation.animatedValue as Int }
        }
    }
}
