/*
 * Produces one deferred drawing command that draws a two-stroke arrow marker at a polygon corner.
 * The marker's size is worked out from the wall polygon's area only when the command runs. It then
 * draws two thin light-gray lines that meet at a tip point.
 */
package app.renderer

import app.drawing2.Line
import app.drawing2.Point2
import app.drawing3.GeometryUtils
import app.drawing3.Palette
import app.drawing3.ScaledDimensions
import app.rendering.model.RenderingFloorPlan
import floorplan.drawing.DrawingDelegate
import floorplan.drawing2.PrioritizedCommand

/**
 * Builds angle marker dimensions for polygon vertices.
 * Shows small arrow indicators at corners.
 */
class AngleDimensionBuilder(
    private val dimensionsConfig: ScaledDimensions
) {

    /**
     * Creates angle dimensions for a single corner point
     */
    fun createAngleDimensions(
        renderingFloorPlan: RenderingFloorPlan,
        angleCenter: Point2,
        middleLine: Line,
        drawingDelegate: DrawingDelegate
    ): List<PrioritizedCommand> {
        return listOf(PrioritizedCommand {
            // Size is the wall polygon area divided by ratio, times 0.00039; an area of 10000 with
            // ratio 1 gives 3.9.
            var arrowSize = GeometryUtils.polygonArea(renderingFloorPlan.walls.linePoints) / dimensionsConfig.ratio * 0.00039
            // Small plans fall to the arrowSize floor, and large plans are capped at lengthShort.
            arrowSize = arrowSize.coerceIn(dimensionsConfig.arrowSize, dimensionsConfig.lengthShort)
            // Nothing is drawn while the arrow is clamped to its minimum size
            if (arrowSize == dimensionsConfig.arrowSize) {
                return@PrioritizedCommand
            }
            // The tip point comes from angleCenter, the middle line's endpoints and the clamped
            // size.
            val middle = GeometryUtils.shiftPerpendicular(
                angleCenter,
                middleLine.from,
                middleLine.to,
                arrowSize
            )
            val newLine = Line(angleCenter, middle)
            // This vector, added to the tip, carries both stroke ends one more tip-to-center
            // length past the tip.
            val distance = GeometryUtils.vectorBetween(middle, angleCenter)
            // The sideways offset is built from half the center-to-tip length; adding it and its
            // negation makes the two strokes symmetric.
            val ascent1 = GeometryUtils.offsetVector(newLine, newLine.length / 2.0f)
            val descent1 = GeometryUtils.translate(GeometryUtils.translate(middle, distance), ascent1)
            val descent2 = GeometryUtils.translate(GeometryUtils.translate(middle, distance), GeometryUtils.negate(ascent1))

            // Both strokes start at middle, so they join there as the arrow's point.
            drawingDelegate.drawLine(
                middle,
                descent1,
                Palette.lightGray,
                dimensionsConfig.thinLine,
                false
            )
            drawingDelegate.drawLine(
                middle,
                descent2,
                Palette.lightGray,
                dimensionsConfig.thinLine,
                false
            )
        })
    }
}
