/*
 * Turns a touch stream into at most one swipe direction per gesture. A down event records the
 * start point. The first move farther than the touch slop reports the direction from the start to
 * the current point, and later moves are ignored. An up or cancel reports NOT_DETECTED if no swipe
 * was seen, then resets the state for the next gesture.
 */
package app.gesture

import android.content.Context
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.ViewConfiguration
import kotlin.math.atan2
import kotlin.math.sqrt

class SwipeDetector(context: Context, private val onDirectionDetected: (SwipeDirection) -> Unit) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var startX = 0f
    private var startY = 0f
    private var swiped = false

    private fun angleBetween(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        // Screen y grows downward, so y1 - y2 is positive for upward moves; adding pi, then 180
        // degrees, modulo 360 gives the usual counterclockwise angle in [0, 360). Example: a move
        // straight up gives pi/2, plus pi is 270 degrees, plus 180 is 450, and mod 360 is 90,
        // which is UP.
        val angle = atan2((y1 - y2).toDouble(), (x2 - x1).toDouble()) + Math.PI
        return (angle * 180 / Math.PI + 180) % 360
    }

    private fun directionBetween(x1: Float, y1: Float, x2: Float, y2: Float): SwipeDirection {
        val angle = angleBetween(x1, y1, x2, y2)
        return SwipeDirection.fromAngle(angle)
    }

    private fun distanceFromStart(ev: MotionEvent): Float {
        // Only the first pointer is measured.
        val deltaX = ev.getX(0) - startX
        val deltaY = ev.getY(0) - startY
        return sqrt(deltaX * deltaX + deltaY * deltaY)
    }

    fun onTouchEvent(event: MotionEvent) {
        when (event.action) {

            ACTION_DOWN -> {
                startX = event.x
                startY = event.y
            }

            ACTION_MOVE -> if (!swiped && distanceFromStart(event) > touchSlop) {
                swiped = true
                onDirectionDetected(directionBetween(startX, startY, event.x, event.y))
            }

            ACTION_UP, ACTION_CANCEL -> {
                if (!swiped) {
                    onDirectionDetected(SwipeDirection.NOT_DETECTED)
                }
                startY = 0f
                startX = 0f
                swiped = false
            }

            else -> {
            }
        }
    }
}
