package app.floorplan2

import app.drawing.DrawingFloorPlan
import app.rendering.model.RenderingFloorPlan

/**
 * Converts a [DrawingFloorPlan] into a [RenderingFloorPlan].
 */
interface FloorPlanConverter {

    /**
     * The whole plan is passed so a conversion can consult other elements.
     */
    fun convert(drawingFloorPlan: DrawingFloorPlan): RenderingFloorPlan
}
