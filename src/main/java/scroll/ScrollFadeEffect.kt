package scroll

import android.view.View

/**
 * Fades [fadingView] out while [scrollingView] scrolls: fully shown at the top, fully faded once
 * the content has moved by [fadeFraction] times the faded view's height.
 */
class ScrollFadeEffect(
    private val fadingView: View,
    scrollingView: View,
    private val fadeFraction: Float,
) {
    private var scrolled = 0

    init {
        scrollingView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            scrolled = (scrolled + scrollY - oldScrollY).coerceAtLeast(0)
            val distance = fadingView.height * fadeFraction
            fadingView.alpha = if (distance <= 0f) 1f else (1f - scrolled / distance).coerceIn(0f, 1f)
        }
    }
}
