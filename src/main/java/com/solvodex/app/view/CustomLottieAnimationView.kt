/*
 * Lottie view that turns on merge paths when created. It keeps at most one listener added through
 * setAnimatorListener and ignores progress set before a composition exists.
 */
package com.solvodex.app.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

class CustomLottieAnimationView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
			  ) : LottieAnimationView(
	context,
	attrs,
	defStyleAttr
					  ) {
	private var currentListener: Animator.AnimatorListener? = null

	init {
		// Enables merge paths before any listener or progress is set.
		enableMergePathsForKitKatAndAbove(true)
	}

	fun setAnimatorListener(listener: Animator.AnimatorListener) {
		// Passing the current listener again does nothing, so that listener is never added twice.
		if (listener != currentListener) {
			currentListener?.let { removeAnimatorListener(it) }

			currentListener = listener

			addAnimatorListener(listener)
		}
	}

	fun setProgressTo(progress: Float) {
		composition?.run { setProgress(progress) }
	}
}
