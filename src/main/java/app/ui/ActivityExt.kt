/*
 * Gives any Activity a shortcut to OrientationLock.setOrientationSafely, passing itself.
 */
package app.ui

import android.app.Activity
import app.ui2.OrientationLock.setOrientationSafely

fun Activity.setRequestedOrientationIfPossible(requestedOrientation: Int) = setOrientationSafely(this, requestedOrientation)
