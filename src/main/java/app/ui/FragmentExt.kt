/*
 * Resource lookups for a Fragment go through its nullable context. A detached fragment therefore
 * gets false, 0 or an empty string instead of a crash.
 */
package app.ui

import androidx.annotation.BoolRes
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Fragment.resBool(@BoolRes resId: Int) = context.getBooleanRes(resId)

fun Fragment.resDimen(@DimenRes resId: Int) = context.getDimenPixels(resId)

fun Fragment.resInt(@IntegerRes resId: Int) = context.getIntRes(resId)

fun Fragment.resString(@StringRes resId: Int) = context.getStringRes(resId)
