/*
 * Contract for turning a whole floor plan into prioritized draw commands at a given priority.
 */
package app.renderer

import app.rendering.model.RenderingFloorPlan
import floorplan.drawing.DrawingDelegate
import floorplan.drawing2.PrioritizedCommand

interface DimensionsProvider {

    fun createDimensions(
        renderingFloorPlan: RenderingFloorPlan,
        drawingDelegate: DrawingDelegate,
        priority: Int
    ): List<PrioritizedCommand>
}
