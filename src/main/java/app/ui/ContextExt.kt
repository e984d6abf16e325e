/*
 * Reads resources through a Context that may be null, returning false, 0, null or an empty string
 * instead of failing. It also forces the soft keyboard open.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.inputmethod.InputMethodManager
import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * True only when the user's font scale is above the default 1.0, for example 1.15.
 */
fun Context.isLargeFontScale() = resources.configuration.fontScale > 1f

fun Context?.getBooleanRes(@BoolRes resId: Int) = this?.resources?.getBoolean(resId) ?: false

/**
 * A null context yields 0, which as a packed ARGB colour is fully transparent black.
 */
fun Context?.getColorRes(@ColorRes resId: Int) = this?.let { context -> ContextCompat.getColor(context, resId) } ?: 0

/**
 * Rounds the dimension to whole pixels.
 */
fun Context?.getDimenPixels(@DimenRes resId: Int) = this?.resources?.getDimensionPixelSize(resId) ?: 0

fun Context?.getDrawableRes(@DrawableRes resId: Int): Drawable? = this?.let { context -> ContextCompat.getDrawable(context, resId) }

fun Context?.getIntRes(@IntegerRes resId: Int) = this?.resources?.getInteger(resId) ?: 0

fun Context?.getStringRes(@StringRes resId: Int) = this?.resources?.getString(resId) ?: ""

@Deprecated("Must be called with finite delay() from Android 14 an onwards")
fun Context.showKeyboard() {
	// toggleSoftInput flips the keyboard state, so it hides a keyboard that is already showing.
	// LifecycleExt.showKeyboard wraps this with an optional delay.
	val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
	imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
}
