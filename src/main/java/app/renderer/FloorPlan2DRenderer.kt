package app.renderer

import app.rendering.model.RenderingFloorPlan
import floorplan.drawing.DrawingDelegate

/**
 * Draws a prepared plan through a drawing delegate.
 */
interface FloorPlan2DRenderer {
    fun render(renderingFloorPlan: RenderingFloorPlan, drawingDelegate: DrawingDelegate)
}
