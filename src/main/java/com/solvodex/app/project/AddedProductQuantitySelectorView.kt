/*
 * Shows a quantity stepper that grows out of a tapped view with a circular reveal, lets the user
 * step the count down or up, and shrinks away again once left idle, then reports the final count.
 * showFrom records the reveal geometry, plays the opening animation and starts the idle timer.
 * Each tap clamps the count at zero and switches to a shorter timeout, and the one queued runnable
 * keeps rechecking idle time until animateHide runs. animateHide replays the recorded circle
 * backwards, and the listener is told the count only when hiding ends; isDismissing is shared so
 * neither show nor hide starts while a hide is under way.
 */
package com.solvodex.app.project

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.FrameLayout
import kotlin.math.max
import app.ui3.Countable
import app.ui.binding.ImageTextItemBinding2

class AddedProductQuantitySelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Centre and full radius of the last opening reveal, kept so animateHide can shrink the view
     * back to the same point.
     */
    private data class RevealCircle(
        val centerX: Int,
        val centerY: Int,
        val radius: Float
    )

    private val binding = ImageTextItemBinding2.inflate(LayoutInflater.from(context), this, true)

    /**
     * Time of the last show or quantity tap; the idle check measures from here.
     */
    private var lastTimestamp = 0L
    /**
     * True after any tap, which cuts the idle timeout from 2000 to 1000 ms until the next
     * showAndScheduleHide resets it.
     */
    private var fastMode = false
    private var currentQuantity = 0
    /**
     * Set while a hide is running; showFrom and animateHide both return early while it is true.
     */
    private var isDismissing = false
    /**
     * Null until showFrom has computed a reveal; while null, animateHide hides at once with no
     * animation.
     */
    private var revealCircle: RevealCircle? = null

    var onQuantitySelectedListener: QuantityListener? = null

    init {
        binding.mIconView.setOnClickListener {
            // Starting from 0 the label briefly reads -1 here; applyQuantity then clamps the value
            // back to 0 and rewrites the label.
            currentQuantity -= 1
            setCurrentQuantity(currentQuantity)
            // Only the timestamp changes and nothing is reposted: the runnable already queued sees
            // the newer time and waits out the remainder.
            applyQuantity(currentQuantity)
        }

        binding.mActionView.setOnClickListener {
            currentQuantity += 1
            setCurrentQuantity(currentQuantity)
            applyQuantity(currentQuantity)
        }
    }

    private val timeoutMillis: Long
        get() = if (fastMode) 1000L else 2000L

    /**
     * View.getHandler is only available while attached, so nothing is queued when detached and the
     * selector then stays up until animateHide is called.
     */
    private fun scheduleAutoHide(delayMillis: Long) {
        if (!isAttachedToWindow) {
            return
        }

        handler.postDelayed(autoHideRunnable, delayMillis)
    }

    // Hides once the selector has been idle for the timeout, otherwise checks again after the remaining time.
    private val autoHideAction: () -> Unit = {
        val elapsed = System.currentTimeMillis() - lastTimestamp
        if (elapsed >= timeoutMillis) {
            animateHide()
        } else {
            // Example: in fast mode with 400 ms elapsed since the last tap, the check is queued
            // again 600 ms later.
            scheduleAutoHide(timeoutMillis - elapsed)
        }
    }

    // One shared Runnable, so that removeCallbacks matches what postDelayed queued.
    private val autoHideRunnable = Runnable { autoHideAction() }

    /**
     * Only stores and displays the value; clamping, timing and notifying the listener are left to
     * callers.
     */
    private fun setCurrentQuantity(value: Int) {
        currentQuantity = value
        binding.mLabelView.text = value.toString()
    }

    /**
     * Clamps at zero, so 0 is the smallest count the listener can receive, and restarts the idle
     * clock in fast mode.
     */
    private fun applyQuantity(quantity: Int) {
        setCurrentQuantity(quantity.coerceAtLeast(0))
        lastTimestamp = System.currentTimeMillis()
        fastMode = true
    }

    interface QuantityListener {
        fun onQuantitySelected(quantity: Int)
    }

    /**
     * Removes the pending idle check first so it cannot start a second hide; the listener hears
     * the current count once per hide, either at once or when the shrinking reveal ends or is
     * cancelled.
     */
    fun animateHide() {
        if (isDismissing || !isAttachedToWindow) {
            return
        }

        handler.removeCallbacks(autoHideRunnable)
        isDismissing = true

        // No recorded circle means no reveal was ever set up, so the view is hidden and the count
        // reported immediately.
        val reveal = revealCircle ?: run {
            onQuantitySelectedListener?.onQuantitySelected(currentQuantity)
            visibility = View.GONE
            isDismissing = false
            return
        }
        // Same centre as the opening reveal, animated from its full radius down to 0.
        val animator = ViewAnimationUtils.createCircularReveal(
            this,
            reveal.centerX,
            reveal.centerY,
            reveal.radius,
            0f
        )
        animator.addListener(object : AnimatorListenerAdapter() {
            private fun finishHide() {
                onQuantitySelectedListener?.onQuantitySelected(currentQuantity)
                visibility = View.GONE
                // The listener detaches itself after its single run, and isDismissing is cleared
                // last so a new show or hide is allowed only once hiding is complete.
                animator.removeListener(this)
                isDismissing = false
            }

            override fun onAnimationEnd(animation: Animator) {
                finishHide()
            }

            override fun onAnimationCancel(animation: Animator) {
                finishHide()
            }
        })
        animator.start()
    }

    /**
     * Reveal geometry depends on the measured size, so if the view has not been laid out yet, or a
     * layout is pending, the work waits for the next layout pass.
     */
    fun showFrom(originView: View) {
        if (isDismissing || !isAttachedToWindow) {
            return
        }

        // INVISIBLE keeps the view in layout, which the measured size below needs, without drawing
        // it before the animation starts.
        visibility = View.INVISIBLE
        if (!isLaidOut || isLayoutRequested) {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    changedView: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the reveal runs once, not on every later layout.
                    changedView.removeOnLayoutChangeListener(this)
                    // The origin is the midpoint of the origin view's left/right and top/bottom
                    // edges.
                    val originCenterX = (originView.left + originView.right) / 2
                    val originCenterY = (originView.top + originView.bottom) / 2
                    // The larger side is the end radius; for example a 300 x 120 selector reveals
                    // to a radius of 300.
                    val radius = max(measuredWidth, measuredHeight).toFloat()
                    revealCircle = RevealCircle(originCenterX, originCenterY, radius)
                    val circularReveal = ViewAnimationUtils.createCircularReveal(
                        this@AddedProductQuantitySelectorView,
                        originCenterX,
                        originCenterY,
                        0f,
                        radius
                    )
                    circularReveal.addListener(RevealEndListener(circularReveal, this@AddedProductQuantitySelectorView))
                    circularReveal.start()
                    showAndScheduleHide()
                }
            })
            return
        }

        // Already laid out: the same steps as the listener above, run at once.
        val originCenterX = (originView.left + originView.right) / 2
        val originCenterY = (originView.top + originView.bottom) / 2
        val radius = max(measuredWidth, measuredHeight).toFloat()
        revealCircle = RevealCircle(originCenterX, originCenterY, radius)
        val circularReveal = ViewAnimationUtils.createCircularReveal(
            this,
            originCenterX,
            originCenterY,
            0f,
            radius
        )
        circularReveal.addListener(RevealEndListener(circularReveal, this))
        circularReveal.start()
        showAndScheduleHide()
    }

    /**
     * Starts a normal-mode idle period: the first check runs 2000 ms later and, with no taps in
     * between, hides the selector then.
     */
    fun showAndScheduleHide() {
        visibility = View.VISIBLE
        lastTimestamp = System.currentTimeMillis()
        fastMode = false
        scheduleAutoHide(2000L)
    }

    /**
     * Loads a count without stamping the time, entering fast mode or notifying the listener.
     */
    fun setViewModel(viewModel: Countable) {
        setCurrentQuantity(viewModel.count.toInt())
    }

    /**
     * Attached to the opening reveal; it only detaches itself and clears isDismissing, and never
     * hides the view or reports a count.
     */
    private class RevealEndListener(
        private val animator: Animator,
        private val view: AddedProductQuantitySelectorView
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            finishHide()
        }

        override fun onAnimationCancel(animation: Animator) {
            finishHide()
        }

        private fun finishHide() {
            animator.removeListener(this)
            view.isDismissing = false
        }
    }
}
