/*
 * Animates a row between a collapsed height and an expanded height that includes its spec list.
 * setHidden is the entry point. Before the row is measured it only toggles visibility. After that
 * it expands or collapses, first waiting with a global layout listener until the list has a size
 * from which expandedHeight is derived. expandedHeight, the running HeightAnimator and the pending
 * listener are per-holder state that reset clears, which BaseSpecAdapter calls before every bind.
 */
package app.estimators.view

import adapter.LayoutAdapter
import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import animation.HeightAnimator
import app.property.ViewModelHolder
import app.res.LayoutIds
import app.ui.clear
import app.ui.dpToPx
import app.ui.setGone
import app.ui.setHeight
import app.ui.setInvisible
import app.ui.setVisible
import app.view.setHidden
import com.dralanor.scratch.core.event.CancellableGroup

class SpecViewHolder(
    val binding: ViewDataBinding,
    private val specRecyclerview: RecyclerView,
    private val separator: View
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Each holder gets its own adapter for spec cells.
        specRecyclerview.adapter = LayoutAdapter<ViewModelHolder>(LayoutIds.specCell)
    }

    private val collapsedHeight = dpToPx(60)
    private val paddingBottom = dpToPx(33)
    /**
     * Zero means not yet measured since the last reset. It is derived as collapsedHeight + list
     * height + paddingBottom; e.g. 180 + 400 + 99 = 679.
     */
    private var expandedHeight = 0

    private var currentAnimator: HeightAnimator? = null

    /**
     * Layout listener still waiting for a measured list, if any. Only one is kept at a time.
     */
    private var pendingLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private fun removePendingLayoutListener() {
        pendingLayoutListener?.let { specRecyclerview.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        pendingLayoutListener = null
    }

    /**
     * Holds the subscriptions of the current bind; replaced, never reused, on reset.
     */
    var subscriptionScope = CancellableGroup()
        private set

    private fun collapse() {
        // With no known expanded height there is no start value to animate from.
        if (expandedHeight == 0) {
            return
        }

        // Cancelling first stops two animators from driving the root height at once.
        currentAnimator?.cancel()

        // The list fades in 200 ms, faster than the 300 ms shrink, so its content is gone before
        // the row closes.
        specRecyclerview.animate()
            .setDuration(200)
            .alpha(0f)
            .start()

        val heightAnimator = HeightAnimator(binding.root, expandedHeight, collapsedHeight)

        heightAnimator.duration = 300
        heightAnimator.interpolator = AccelerateInterpolator()
        heightAnimator.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            // Hiding waits until the end so the list stays in place while the height shrinks.
            override fun onAnimationEnd(animation: Animator) {
                specRecyclerview.setGone()
                separator.setGone()
            }
        })
        heightAnimator.start()

        currentAnimator = heightAnimator
    }

    private fun expand() {
        currentAnimator?.cancel()

        // Always starts from collapsedHeight, whatever height a cancelled collapse left.
        val heightAnimator =
            HeightAnimator(binding.root, collapsedHeight, expandedHeight)
        heightAnimator.duration = 300
        heightAnimator.interpolator = DecelerateInterpolator()
        heightAnimator.start()

        currentAnimator = heightAnimator

        // Done after cancelling the previous animator, so a collapse end listener fired by that
        // cancel cannot hide the list after it is shown here.
        specRecyclerview.setVisible()
        specRecyclerview.alpha = 0f
        separator.setVisible()
        separator.scaleX = 0f

        // The staggered delays fade the list in at 100 ms, then grow the separator from zero width
        // at 200 ms.
        specRecyclerview.animate()
            .setStartDelay(100)
            .setDuration(200)
            .alpha(1f)
            .start()

        separator.animate()
            .setStartDelay(200)
            .scaleX(1f)
            .setDuration(300)
            .start()
    }

    private fun collapseWhenLaidOut() {
        // Drops a listener left by an earlier toggle, so a stale expand cannot run after this
        // collapse.
        removePendingLayoutListener()
        if (expandedHeight == 0) {
            // A zero width or height means layout has not run yet, so the height would be wrong.
            if (specRecyclerview.measuredWidth > 0 && specRecyclerview.measuredHeight > 0) {
                expandedHeight = collapsedHeight + specRecyclerview.measuredHeight +
                        paddingBottom
                collapse()
            } else {
                val listener = object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (specRecyclerview.measuredWidth > 0 && specRecyclerview.measuredHeight > 0) {
                            // Removed on its first useful layout so the collapse runs only once.
                            specRecyclerview.viewTreeObserver.removeOnGlobalLayoutListener(this)

                            expandedHeight = collapsedHeight + specRecyclerview.measuredHeight +
                                    paddingBottom

                            collapse()
                        }
                    }
                }
                pendingLayoutListener = listener
                specRecyclerview.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        } else {
            collapse()
        }
    }

    private fun expandWhenLaidOut() {
        // Keeps the list hidden while it waits to be measured; expand shows it again with a fade.
        specRecyclerview.setInvisible()
        removePendingLayoutListener()

        if (expandedHeight == 0) {
            if (specRecyclerview.measuredWidth > 0 && specRecyclerview.measuredHeight > 0) {
                expandedHeight = collapsedHeight + specRecyclerview.measuredHeight + paddingBottom
                expand()
            } else {
                val listener = object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (specRecyclerview.measuredWidth > 0 && specRecyclerview.measuredHeight > 0) {
                            specRecyclerview.viewTreeObserver.removeOnGlobalLayoutListener(this)

                            expandedHeight = collapsedHeight + specRecyclerview.measuredHeight +
                                    paddingBottom

                            expand()
                        }
                    }
                }
                pendingLayoutListener = listener
                specRecyclerview.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        } else {
            expand()
        }
    }

    /**
     * Cancelling the old scope stops the previous item's hidden stream from driving this holder.
     */
    fun reset() {
        subscriptionScope.cancel()
        subscriptionScope = CancellableGroup()

        specRecyclerview.adapter?.clear()

        removePendingLayoutListener()
        currentAnimator?.cancel()
        currentAnimator = null

        // Restores wrap-content heights that an animator may have left fixed.
        binding.root.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        specRecyclerview.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        specRecyclerview.setGone()
        specRecyclerview.alpha = 1f

        // Forces a new measurement, because the next item's spec list may differ in size.
        expandedHeight = 0
    }

    fun setHidden(isHidden: Boolean) {
        // An unmeasured row (e.g. on its first bind) just takes the state without animation.
        if (binding.root.measuredHeight == 0) {
            specRecyclerview.setHidden(isHidden)
            separator.setHidden(isHidden)
        } else {
            if (isHidden) {
                collapseWhenLaidOut()
            } else {
                expandWhenLaidOut()
            }
        }
    }
}
