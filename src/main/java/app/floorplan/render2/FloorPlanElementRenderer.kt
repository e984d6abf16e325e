/*
 * Builds one deferred drawing command for a door in a floor plan: a solid swing line, a dashed arc
 * around a pivot, and a solid jamb line, all in one colour and stroke width. The colour comes from
 * the element's and the plan's selection flags. The arc's angles come from the line through the
 * element's first and third points and are turned further for mirrored elements. Nothing is drawn
 * until the returned command's lambda runs through the given DrawingDelegate.
 */
package app.floorplan.render2

import app.drawing2.Line
import app.drawing3.GeometryUtils
import app.drawing3.Palette
import app.drawing3.ScaledDimensions
import floorplan.drawing.DrawingDelegate
import floorplan.drawing2.PrioritizedCommand
import app.rendering.model.RenderingFloorPlan
import app.rendering.model.RenderingFloorPlanElement
import app.rendering.model.RenderingLine
import kotlin.math.PI

abstract class FloorPlanElementRenderer(
    private val dimensionsConfig: ScaledDimensions
) {
    open fun drawDoorSwing(
        renderingFloorPlan: RenderingFloorPlan,
        renderingFloorPlanElement: RenderingFloorPlanElement,
        drawingDelegate: DrawingDelegate,
        priority: Int
    ): List<PrioritizedCommand> {
        val isRightSide = renderingFloorPlanElement.isMirrored
        val unselected = renderingFloorPlanElement.allLinesUnselected
        val example = renderingFloorPlan.hasUnselectedElement
        // The element's own flag wins over the plan-wide one: if both are true the colour is
        // orange, and if only example is true it is silver gray.
        val color = when {
            unselected -> Palette.orange
            example -> Palette.silverGray
            else -> Palette.charcoal
        }
        // swing line
        val swingLine = renderingFloorPlanElement.lines[0]
        // line through the first and third corner points
        val frameLine = Line(
            from = renderingFloorPlanElement.linePoints[0],
            to = renderingFloorPlanElement.linePoints[2]
        )
        val bumpHalfAngle = 0.7853981633974483
        val angle = GeometryUtils.angleWithHorizontal(frameLine)
        // The arc spans bumpHalfAngle on each side of the frame line's angle, so its sweep is
        // twice bumpHalfAngle.
        var startAngle = angle - bumpHalfAngle
        var endAngle = angle + bumpHalfAngle
        // A frame line that does not run rightwards turns both angles by PI, and a mirrored
        // element adds PI/2 more, so a left-running mirrored frame turns by 3PI/2 in total.
        if (!frameLine.isGoingRight) {
            startAngle += PI
            endAngle += PI
        }
        if (isRightSide) {
            startAngle += PI / 2
            endAngle += PI / 2
        }
        // The radius equals the swing line's length, so the arc passes through the swing line's
        // far end from the pivot.
        val pivotPoint = if (isRightSide) swingLine.to else swingLine.from
        val radius = swingLine.length
        val allLines = renderingFloorPlanElement.lines.toMutableList()
        // Needs at least one line (two when mirrored) and at least three line points, or indexing
        // throws; mirrored elements take the second line as jamb, others the last.
        val jambLine = if (isRightSide) allLines[1] else allLines[allLines.size - 1]
        val command = {
            // swing line
            drawingDelegate.drawLine(
                from = swingLine.from,
                to = swingLine.to,
                lineColor = color,
                strokeWidth = dimensionsConfig.gap,
                dashed = false
            )
            drawingDelegate.drawArc(
                center = pivotPoint,
                radius = radius,
                startAngleInRadians = startAngle,
                endAngleInRadians = endAngle,
                lineColor = color,
                lineWidth = dimensionsConfig.gap,
                dashed = true
            )
            // jamb line
            drawingDelegate.drawLine(
                from = jambLine.from,
                to = jambLine.to,
                lineColor = color,
                strokeWidth = dimensionsConfig.gap,
                dashed = false
            )
        }
        return listOf(PrioritizedCommand(command = command))
    }
}
