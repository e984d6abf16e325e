/*
 * Maps a touch event's action to a label from TouchEventNames, covering only down, move and up.
 */
package app.ext

import android.view.MotionEvent
import app.touch.event.TouchEventNames as TouchActionNames

fun MotionEvent.describeAction(): String {
    // actionMasked removes the pointer index bits. ACTION_POINTER_DOWN is its own value, so it
    // still falls through to other().
    return when (actionMasked) {
        MotionEvent.ACTION_DOWN -> TouchActionNames.down()
        MotionEvent.ACTION_MOVE -> TouchActionNames.move()
        MotionEvent.ACTION_UP -> TouchActionNames.up()
        else -> TouchActionNames.other()
    }
}
