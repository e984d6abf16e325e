/*
 * Inflates a layout with this group as parent for its layout params, and attaches it only when
 * attachToRoot is true.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean): View =
	LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
