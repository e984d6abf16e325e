/*
 * Extensions on View for padding, margins, size, visibility, keyboard, on-screen position, touch
 * area, rounded clipping and resource lookups. Changes to size and margins write the layout params
 * back so the view lays itself out again. doOnPreDrawWhenMeasured and increaseTouchArea defer
 * their work until the view has real dimensions. Keyboard helpers pass through LifecycleExt, so a
 * delayed show is skipped once the screen has stopped. Resource helpers rely on ContextExt's
 * null-tolerant lookups.
 */
package app.ui

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.lifecycle.LifecycleOwner

fun View.setPaddingTop(padding: Int) = setPadding(paddingLeft, padding, paddingRight, paddingBottom)

fun View.setPaddingVertical(padding: Int) = setPadding(paddingLeft, padding, paddingRight, padding)

fun View.setVisible() {
	visibility = View.VISIBLE
}

/**
 * Writing layoutParams back makes the view request a new layout. An unchanged width skips that
 * request.
 */
fun View.setWidth(width: Int) {
	if (layoutParams.width != width) {
		this.layoutParams.width = width
		layoutParams = layoutParams
	}
}

/**
 * Runs function at once if the view already has a non-zero measured width and height. Otherwise it
 * waits for the first pre-draw with a non-zero size, then unregisters.
 */
fun View.doOnPreDrawWhenMeasured(function: () -> Unit) {
	when {
		this.measuredWidth > 0 && this.measuredHeight > 0 -> {
			function.invoke()
		}
		else -> {
			this.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
				override fun onPreDraw(): Boolean {
					if (this@doOnPreDrawWhenMeasured.measuredWidth > 0 && this@doOnPreDrawWhenMeasured.measuredHeight > 0) {
						this@doOnPreDrawWhenMeasured.viewTreeObserver.removeOnPreDrawListener(this)
						function.invoke()
					}
					// Returning true lets every draw go ahead, even while the size is still zero.
					return true
				}
			})
		}
	}
}

/**
 * The keyboard is requested only if focus was taken and the context is a LifecycleOwner.
 */
fun View.focusAndShowKeyboard(delay: Long) {
	if (requestFocus()) {
		(context as? LifecycleOwner)?.let { lifecycleOwner ->
			lifecycleOwner.showKeyboard(delay)
		}
	}
}

val View.screenY: Int
	get() {
		// getLocationOnScreen fills index 0 with x and index 1 with y.
		val location = intArrayOf(0, 0)
		this.getLocationOnScreen(location)
		return location[1]
	}

/**
 * Adds start and end margins to the measured width. Params without margins contribute 0.
 */
val View.widthWithMargins: Int
	get() = measuredWidth + ((layoutParams as? ViewGroup.MarginLayoutParams)
		?.marginStart ?: 0) + ((layoutParams as? ViewGroup.MarginLayoutParams)
		?.marginEnd ?: 0)

/**
 * windowX and windowY each query the window location separately.
 */
val View.windowRect get() = Rect(windowX, windowY, windowX + measuredWidth, windowY + measuredHeight)

val View.windowX: Int
	get() {
		val viewLocation = IntArray(2)
		this.getLocationInWindow(viewLocation)
		return viewLocation[0]
	}

val View.windowY: Int
	get() {
		val viewLocation = IntArray(2)
		this.getLocationInWindow(viewLocation)
		return viewLocation[1]
	}

fun View.hideKeyboard() {
	val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
	imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.increaseTouchArea(padding: Int) {
	// The parent must be a View, or the cast throws. Posting defers reading the hit rect, which is
	// in the parent's coordinates, to a later pass of the message queue.
	val parent = this.parent as View
	parent.post {
		val buttonRect = Rect()
		this@increaseTouchArea.getHitRect(buttonRect)
		buttonRect.apply {
			// Example: a 40x40 hit rect with padding 10 grows to 60x60.
			top -= padding
			bottom += padding
			left -= padding
			right += padding
		}
		// A parent holds one touch delegate, so calling this on a sibling replaces the earlier
		// one.
		parent.touchDelegate = TouchDelegate(buttonRect, this)
	}
}

fun View.resColor(@ColorRes resId: Int) = context.getColorRes(resId)

fun View.resDimen(@DimenRes resId: Int) = context.getDimenPixels(resId)

fun View.resDrawable(@DrawableRes resId: Int) = context.getDrawableRes(resId)

fun View.resInt(@IntegerRes resId: Int) = context.getIntRes(resId)

fun View.setCornerRadius(radius: Float) {
	// The outline uses the view's size each time it is queried, so the rounded rectangle follows
	// later resizes.
	outlineProvider = object : ViewOutlineProvider() {
		override fun getOutline(view: View?, outline: Outline?) {
			if (view != null && outline != null) {
				outline.setRoundRect(0, 0, view.width, view.height, radius)
			}
		}
	}
	// Without this the outline only shapes shadows and does not clip the content.
	clipToOutline = true
}

fun View.setGone() {
	visibility = View.GONE
}

fun View.setHeight(height: Int) {
	if (layoutParams.height != height) {
		this.layoutParams.height = height
		layoutParams = layoutParams
	}
}

fun View.setInvisible() {
	visibility = View.INVISIBLE
}

fun View.setMarginBottom(margin: Int) = applyMarginParams { bottomMargin = margin }

fun View.setMarginEnd(margin: Int) = applyMarginParams { marginEnd = margin }

private fun View.applyMarginParams(operation: ViewGroup.MarginLayoutParams.() -> Unit) {
	// Views whose params are not MarginLayoutParams are left unchanged. Reassigning the params
	// triggers a relayout.
	val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
	operation(params)
	layoutParams = params
}

fun View.setMarginTop(margin: Int) = applyMarginParams { topMargin = margin }

fun View.setMargins(margin: Int) = applyMarginParams {
	topMargin = margin
	bottomMargin = margin
	marginStart = margin
	marginEnd = margin
}

fun View.setMarginsHorizontal(margin: Int) = applyMarginParams {
	marginStart = margin
	marginEnd = margin
}

fun View.setPaddingBottom(padding: Int) = setPadding(paddingLeft, paddingTop, paddingRight, padding)

fun View.setPaddingLeft(padding: Int) = setPadding(padding, paddingTop, paddingRight, paddingBottom)

fun View.setPaddingRight(padding: Int) = setPadding(paddingLeft, paddingTop, padding, paddingBottom)
