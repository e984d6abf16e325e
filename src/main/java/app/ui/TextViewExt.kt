/*
 * Sets a TextView's start drawable, spans a substring and applies a text appearance.
 * setDrawableStartPacked also pads the view so the text and drawable are centered as a group. It
 * measures at once if layout is finished, or else after the next layout pass.
 */
package app.ui

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

// Pads both sides equally so the text and its start drawable sit centered together.
private fun TextView.applyCenteredDrawableOffset(drawable: Drawable?) {
	if (drawable != null) {
		// Measured sizes hold only once the view is laid out with no layout pending. Otherwise
		// they are read in a one-shot listener.
		if (isLaidOut && !isLayoutRequested) {
			val totalTextWidth = paint.measureText(text?.toString())
			val drawableWidth = drawable.intrinsicWidth
			// Example: measuredWidth 300, text 120, drawable 24 and drawable padding 8 leave 148,
			// so each side gets 74 px. Any earlier left and right padding is replaced.
			val horizontalSpace = measuredWidth - totalTextWidth - drawableWidth - compoundDrawablePadding
			val padding = (horizontalSpace / 2).toInt()
			setPaddingLeft(padding)
			setPaddingRight(padding)
		} else {
			addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
				override fun onLayoutChange(
					v: View,
					left: Int,
					top: Int,
					right: Int,
					bottom: Int,
					oldLeft: Int,
					oldTop: Int,
					oldRight: Int,
					oldBottom: Int
				) {
					// Removed first so the padding is computed once. Later relayouts do not
					// recompute it.
					v.removeOnLayoutChangeListener(this)
					val totalTextWidth = paint.measureText(text?.toString())
					val drawableWidth = drawable.intrinsicWidth
					val horizontalSpace = measuredWidth - totalTextWidth - drawableWidth - compoundDrawablePadding
					val padding = (horizontalSpace / 2).toInt()
					setPaddingLeft(padding)
					setPaddingRight(padding)
				}
			})
		}
	}
}

fun TextView.setDrawableStart(@DrawableRes drawableStart: Int) =
	setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, 0, 0, 0)

fun TextView.setDrawableStartPacked(drawableStart: Drawable?) {
	setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, null, null, null)
	applyCenteredDrawableOffset(drawableStart)
}

/**
 * spanString must occur in completeString, and only its first occurrence gets the span.
 */
fun TextView.setSpan(completeString: String, spanString: String, span: Any) {
	val spannableString = SpannableString(completeString)
	spannableString.setSpan(
		span,
		completeString.indexOf(spanString),
		completeString.indexOf(spanString) + spanString.length,
		0
	)
	text = spannableString
}

@Suppress("DEPRECATION")
fun TextView.setTextStyle(@StyleRes resId: Int) {
	setTextAppearance(resId)
}
