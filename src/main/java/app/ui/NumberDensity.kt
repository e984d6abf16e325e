/*
 * Converts any Number from dp to pixels with the system display density, as properties, as
 * functions and as top-level helpers.
 */
package app.ui

import android.content.res.Resources
import android.util.TypedValue

/**
 * toInt truncates, so 1.5 dp at density 1.5 gives 2.25 and returns 2.
 */
val Number.dpToPx: Int
	get() = TypedValue.applyDimension(
		TypedValue.COMPLEX_UNIT_DIP,
		this.toFloat(),
		Resources.getSystem().displayMetrics
	).toInt()

val Number.dpToPxFloat: Float
	get() = TypedValue
		.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			this.toFloat(),
			Resources.getSystem().displayMetrics
		)

// The same conversions in the call forms the screens use.

fun Number.dpToPx(): Int = dpToPx

fun Number.dpToPxFloat(): Float = dpToPxFloat

fun dpToPx(dp: Int): Int = dp.dpToPx

fun dpToPx(dp: Float): Float = dp.dpToPx

fun dpIntToPx(dp: Int): Int = dp.dpToPx

/**
 * JvmName keeps this signature apart from Number.dpToPxFloat(), which compiles to the same JVM
 * method.
 */
@JvmName("dpToPxFloatOf")
fun dpToPxFloat(dp: Number): Float = dp.dpToPxFloat
