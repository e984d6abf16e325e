/*
 * Highlights the selected points of one element with fixed-size peach dots inside a single
 * deferred command. Selection is read when the command runs, not when it is created.
 */
package app.renderer

import app.drawing3.Palette
import app.drawing3.ScaledDimensions
import app.rendering.model.RenderingFloorPlan
import app.rendering.model.RenderingFloorPlanElement
import app.rendering.model.RenderingPoint
import floorplan.drawing.DrawingDelegate
import floorplan.drawing2.PrioritizedCommand

/**
 * Builds dimensions for the selected element (e.g., a selected corner point).
 */
class SelectedElementDimensions(private val dimensionsConfig: ScaledDimensions) {

    fun createSelectedDimensions(
        renderingFloorPlan: RenderingFloorPlan,
        renderingFloorPlanElement: RenderingFloorPlanElement,
        drawingDelegate: DrawingDelegate,
        priority: Int
    ): List<PrioritizedCommand> {
        return listOf(PrioritizedCommand {
            // If no point is selected, the command draws nothing.
            val filtered: MutableList<RenderingPoint> = ArrayList()
            for (point in renderingFloorPlanElement.linePoints) {
                if (point.isSelected) {
                    filtered.add(point)
                }
            }
            for (renderingPoint in filtered) {
                // The radius is the fixed wideSpacing, unlike the area-scaled corner dots.
                drawingDelegate.drawPoint(
                    renderingPoint,
                    Palette.peachLight,
                    dimensionsConfig.wideSpacing
                )
            }
        })
    }
}
