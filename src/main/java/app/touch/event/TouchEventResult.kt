package app.touch.event

import app.drawing.DrawingFloorPlan

/**
 * The outcome of a touch: the action taken, the plan after it and, for a pan, how far the canvas
 * moves.
 */
data class TouchEventResult(
    val touchType: String,
    val drawingFloorPlan: DrawingFloorPlan,
    val deltaX: Double = 0.0,
    val deltaY: Double = 0.0
)
