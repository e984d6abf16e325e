/*
 * Turns each line of an element into angle-dimension drawing commands, choosing one of two
 * builders from the angle stored on the line's start point. A line with no angle, or with an angle
 * below about one degree, yields one default command. The per-line lists are joined in line order.
 */
package app.renderer

import app.drawing2.Line
import app.rendering.model.RenderingFloorPlan
import app.rendering.model.RenderingFloorPlanElement
import floorplan.drawing.DrawingDelegate
import floorplan.drawing2.PrioritizedCommand
import floorplan.drawing2.createDefault

class AngledWallRenderer(
    private val rightAngleRenderer: AngleDimensionBuilder,
    private val nonRightAngleRenderer: AngleDimensions
) {
    fun render(
        renderingFloorPlan: RenderingFloorPlan,
        renderingFloorPlanElement: RenderingFloorPlanElement,
        drawingDelegate: DrawingDelegate,
        priority: Int
    ): List<PrioritizedCommand> =
        renderingFloorPlanElement.lines.flatMap { line ->
            val angle = line.from.renderingAngle ?: return@flatMap listOf(createDefault())
            // Angles below one degree (in radians) get no dimension.
            if (angle.value < 0.0174533) {
                listOf(createDefault())
            } else {
                // The dimension is laid along the segment that runs from the vertex to the angle's
                // inside middle point.
                val outsideLine = Line(angle.vertex, angle.insideMiddlePoint)
                // Only the second builder receives the full angle, the wall line and the priority.
                if (angle.isValid) {
                    rightAngleRenderer.createAngleDimensions(renderingFloorPlan, angle.vertex, outsideLine, drawingDelegate)
                } else { nonRightAngleRenderer.createAngleDimensions(renderingFloorPlan, angle, line, outsideLine, priority, drawingDelegate)
                }
            }
        }
}
