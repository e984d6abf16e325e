/*
 * Draws an opening frame as one filled quadrilateral built from an element's four line points. The
 * top two points stay as they are. Each bottom point is moved by shiftPerpendicular by part of its
 * distance to the top point on the same side. The fill runs only when the returned command is
 * invoked.
 */
package app.floorplan.render2

import app.drawing3.GeometryUtils
import app.drawing3.Palette
import floorplan.drawing.DrawingDelegate
import floorplan.drawing2.PrioritizedCommand
import app.rendering.model.RenderingFloorPlan
import app.rendering.model.RenderingFloorPlanElement
import app.rendering.model.RenderingPoint

class OpeningFrameRenderer {

    private fun framePoints(
        e: RenderingFloorPlanElement
    ): List<RenderingPoint> {
        // Needs at least four line points; point 2 pairs with point 1 and point 3 with point 0.
        val points = e.linePoints
        val topLeft = points[0]
        val topRight = points[1]
        // slight inset for bottom right and left
        val factor = 0.8f
        // The shift is 0.8 of the side length, so a 10-unit side gives 8. The cast needs
        // shiftPerpendicular to return a RenderingPoint at runtime.
        val bottomRightStart = GeometryUtils.shiftPerpendicular(
            points[2], points[2], topRight,
            GeometryUtils.distanceBetween(points[2],topRight) * factor.toDouble()
        ) as RenderingPoint
        val bottomLeft = GeometryUtils.shiftPerpendicular(
            points[3], points[3], topLeft,
            GeometryUtils.distanceBetween(points[3],topLeft) * factor.toDouble()
        ) as RenderingPoint
        return listOf(topLeft, topRight, bottomRightStart, bottomLeft)
    }

    fun draw(
        renderingFloorPlan: RenderingFloorPlan,
        renderingFloorPlanElement: RenderingFloorPlanElement,
        drawingDelegate: DrawingDelegate,
        priority: Int
    ): List<PrioritizedCommand> {
        val unselected = renderingFloorPlanElement.allLinesUnselected
        // The points are computed inside the lambda, so they reflect the element at draw time; it
        // is orange when all lines are unselected and charcoal otherwise.
        val command = {
            drawingDelegate.fillPolygon(
                points = framePoints(renderingFloorPlanElement),
                fillColor = if (unselected) Palette.orange else Palette.charcoal
            )
        }
        return listOf(PrioritizedCommand(command = command))
    }
}
