package app.touch.event

import app.drawing2.Point2

/**
 * One touch on the plan: its phase (see [TouchEventNames]) and where it is, in plan coordinates.
 */
data class TouchEvent(val action: String, val position: Point2)
