/*
 * Sets up the activity's shared-element enter transition from intent extras and uses the
 * transition's start and end callbacks to drive the divider. The root view is the transition's
 * target, while a listener fades the divider's background in when the transition starts and fades
 * the whole divider out after it ends.
 */
package app.ar.transition

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.transition.Transition
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import app.ext.getIntExtraOrNull
import app.res.ColorRes
import app.res.FabDrawableTransition
import app.ui.binding.ViewWithChildBinding
import app.ui.getColorRes
import com.solvodex.app.ar.ArRoomMeasurementsActivity
import com.solvodex.app.common.NoOpTransitionListener

/**
 * Installs the shared-element enter transition from the launching FAB, but only
 * when the intent carries both the FAB drawable and its maximum size.
 */
fun ArRoomMeasurementsActivity.applyFabSharedElementTransition(binding: ViewWithChildBinding) {
    (intent.getIntExtraOrNull("fabDrawable"))?.let { fabDrawable ->
        intent.getIntExtraOrNull("fabDrawableMaxSize")?.let { fabDrawableMaxSize ->
            window.sharedElementEnterTransition = FabDrawableTransition(
                endFabColor = binding.root.context.getColorRes(ColorRes.surface),
                fabDrawable = fabDrawable,
                fabDrawableMaxSize = fabDrawableMaxSize
            ).apply {
                // The 450 ms transition is shorter than the 600 ms divider color animation, so the
                // color change is still running when onTransitionEnd fires.
                duration = 450
                // Only the root view is targeted, so the divider is not part of the transition and
                // is animated by the listener instead.
                addTarget(binding.root)
                addListener(object : NoOpTransitionListener() {
                    override fun onTransitionStart(widget: Transition) {
                        with(binding.divider) {
                            // The divider is made visible first, otherwise the color animation
                            // would run on a hidden view.
                            visibility = View.VISIBLE
                            // Drives the view's backgroundColor property through an ArgbEvaluator,
                            // blending the color channels from transparent to the surface color.
                            ObjectAnimator.ofObject(
                                this,
                                "backgroundColor",
                                ArgbEvaluator(),
                                context.getColorRes(ColorRes.transparent),
                                context.getColorRes(ColorRes.surface)
                            ).setDuration(600L).apply {
                                interpolator = DecelerateInterpolator()
                                start()
                            }
                        }
                    }

                    override fun onTransitionEnd(widget: Transition) {
                        // Removing the listener means a later run of this same transition object
                        // will not replay the divider animations.
                        widget.removeListener(this)

                        with(binding.divider) {
                            // Taking 450 ms as the end time, the fade begins about 650 ms after
                            // start, once the 600 ms color animation has finished.
                            animate()
                                .setStartDelay(200L)
                                .alpha(0f)
                                .setInterpolator(AccelerateDecelerateInterpolator())
                                .start()
                        }
                    }
                })
            }
        }
    }

}
