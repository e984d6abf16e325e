/*
 * Sets up a RecyclerView: a divider decoration drawn from a resource, a jump back to the first
 * item, and switching change animations on or off.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

fun RecyclerView.addSimpleDrawableDivider(
	@DrawableRes drawableResId: Int,
	orientation: Int = DividerItemDecoration.VERTICAL
) {
	val dividerItemDecoration = DividerItemDecoration(context, orientation).apply {
		// If the drawable cannot be resolved, the decoration keeps its default drawable.
		resDrawable(drawableResId)?.let { drawable -> setDrawable(drawable) }
	}
	addItemDecoration(dividerItemDecoration)
}

/**
 * Jumps to position 0 without smooth scrolling.
 */
fun RecyclerView.resetScrollPosition() {
	scrollToPosition(0)
}

@Suppress("unused")
fun RecyclerView.supportsChangeAnimation(value: Boolean) {
	(itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = value
}
