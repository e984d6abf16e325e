/*
 * Turns one touch event, given the floor plan and a behavior, into a result; implementations may
 * keep gesture state between calls.
 */
package app.touch

import app.drawing.DrawingFloorPlan
import app.touch.event.TouchEvent
import app.touch.event.TouchEventResult

interface TouchHandler {

    fun handleTouchEvent(
        touchEvent: TouchEvent,
        drawingFloorPlan: DrawingFloorPlan,
        touchEventBehavior: TouchBehavior,
    ): TouchEventResult
}
