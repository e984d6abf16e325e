/*
 * Converts a Float in dp to pixels with the system display density, without rounding.
 */
package app.ui

import android.content.res.Resources
import android.util.TypedValue

val Float.dpToPx: Float
	get() = TypedValue.applyDimension(
		TypedValue.COMPLEX_UNIT_DIP,
		this,
		Resources.getSystem().displayMetrics
	)
