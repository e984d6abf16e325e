/*
 * Records each scene's bounds and background colour, then drives one 0-to-1 animator. On each
 * frame it moves the target's edges, blends its ColorDrawable background and redraws the icon in
 * the view overlay, and it clears the overlay at the end.
 */
package app.res

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.transition.Transition
import android.transition.TransitionValues
import android.view.ViewGroup
import androidx.core.content.ContextCompat

/**
 * Shared-element enter transition from a floating action button: the target grows from the
 * button's bounds to its own, its background turns from the button's colour to endFabColor, and
 * the button's drawable (fabDrawable, at most fabDrawableMaxSize pixels) stays centred on it while
 * it fades out.
 */
class FabDrawableTransition(
    private val endFabColor: Int,
    private val fabDrawable: Int,
    private val fabDrawableMaxSize: Int
) : Transition() {

    override fun captureStartValues(transitionValues: TransitionValues) = captureValues(transitionValues)

    override fun captureEndValues(transitionValues: TransitionValues) = captureValues(transitionValues)

    private fun captureValues(transitionValues: TransitionValues) {
        val view = transitionValues.view
        transitionValues.values[BOUNDS] = Rect(view.left, view.top, view.right, view.bottom)
        // A view without a ColorDrawable background records endFabColor, so a start view like that
        // gets no colour change.
        transitionValues.values[COLOR] = (view.background as? ColorDrawable)?.color ?: endFabColor
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        // Without both scenes there is nothing to animate, and no animator is made.
        if (startValues == null || endValues == null) return null
        val view = endValues.view
        val startBounds = startValues.values[BOUNDS] as Rect
        val endBounds = endValues.values[BOUNDS] as Rect
        val startColor = startValues.values[COLOR] as Int
        // mutate keeps the alpha and bounds set below from reaching other users of this drawable;
        // a missing drawable leaves only bounds and colour animated.
        val icon = ContextCompat.getDrawable(view.context, fabDrawable)?.mutate()
        val background = ColorDrawable(startColor)
        // The background is swapped before the animator runs, so the first frame already shows the
        // start colour.
        view.background = background
        val evaluator = ArgbEvaluator()
        return ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animator ->
                val fraction = animator.animatedFraction
                view.left = lerp(startBounds.left, endBounds.left, fraction)
                view.top = lerp(startBounds.top, endBounds.top, fraction)
                view.right = lerp(startBounds.right, endBounds.right, fraction)
                view.bottom = lerp(startBounds.bottom, endBounds.bottom, fraction)
                background.color = evaluator.evaluate(fraction, startColor, endFabColor) as Int
                icon?.let {
                    // Example: max 56 with a view 40 by 200 gives size 40 at left 0, top 80.
                    val size = minOf(fabDrawableMaxSize, view.width, view.height)
                    val left = (view.width - size) / 2
                    val top = (view.height - size) / 2
                    it.setBounds(left, top, left + size, top + size)
                    // Fades from 255 to 0; at fraction 0.5 this is 127.
                    it.alpha = ((1f - fraction) * 255).toInt()
                    // Clearing first keeps a single copy of the icon in the overlay.
                    view.overlay.clear()
                    view.overlay.add(it)
                }
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.overlay.clear()
                }
            })
        }
    }

    /**
     * Truncates toward zero: 10 to 20 at 0.55 gives 15.
     */
    private fun lerp(from: Int, to: Int, fraction: Float) = (from + (to - from) * fraction).toInt()

    private companion object {
        const val BOUNDS = "app:fabDrawableTransition:bounds"
        const val COLOR = "app:fabDrawableTransition:color"
    }
}
