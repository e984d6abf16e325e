/*
 * Adds the target view, of type T, to a DrawableCallback whose three methods all have empty
 * default bodies.
 */
package image.callback

import android.view.View

interface ViewDrawableCallback<T : View> : DrawableCallback {
    val view: T
}
