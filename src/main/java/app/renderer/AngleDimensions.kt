/*
 * Builds the draw commands for one angle of a floor plan: a light gray arc around the vertex and,
 * when it clears the given line, a gray label with the formatted angle. Arc radius and font size
 * both grow with the wall polygon's area and are clamped. The arc command carries no area or
 * priority, while the label command carries its rectangle, the caller's priority and the angle
 * value.
 */
package app.renderer

import app.drawing2.DrawingSize
import app.drawing2.Line
import app.drawing2.Point2
import app.drawing3.GeometryUtils.angle
import app.drawing3.GeometryUtils.polygonArea
import app.drawing3.GeometryUtils.signedDistanceToLine
import app.drawing3.GeometryUtils.toArea
import app.drawing3.GeometryUtils
import app.drawing3.Palette
import app.drawing3.ScaledDimensions
import app.rendering.model.RenderingAngle
import app.rendering.model.RenderingFloorPlan
import app.rendering.model.RenderingLine
import floorplan.drawing.DrawingDelegate
import floorplan.drawing2.PrioritizedCommand
import kotlin.math.PI

class AngleDimensions(private val dimensionsConfig: ScaledDimensions) {


    /**
     * True only when the label center lies on the positive side of the line, as
     * signedDistanceToLine measures it, by more than half the text box diagonal, so no corner of
     * the box can reach the line.
     */
    private fun isLabelOutside(labelCenter: Point2, drawingLine: RenderingLine, sizeOfMeasurement: DrawingSize) =
        labelCenter.signedDistanceToLine(
            drawingLine
        ) > sizeOfMeasurement.diagonal / 2F

    fun createAngleDimensions(
        renderingFloorPlan: RenderingFloorPlan,
        drawingAngle: RenderingAngle,
        drawingLine: RenderingLine,
        middleLine: Line,
        priority: Int,
        drawingDelegate: DrawingDelegate
    ): List<PrioritizedCommand> {
        return buildList {
            val halfValue = drawingAngle.value / 2
            val angle = middleLine.angle()

            // The arc spans the angle's value split evenly around the middle line's direction;
            // e.g. a value of PI/2 around a direction of 0 runs from -PI/4 to PI/4.
            var startAngle = angle - halfValue
            var endAngle = angle + halfValue


            // Both ends turn by half a turn, so the arc faces the opposite way when the middle
            // line does not go right.
            if (!middleLine.isGoingRight) {
                startAngle += PI
                endAngle += PI
            }

            val scalerEdge = renderingFloorPlan.walls.linePoints.polygonArea() / dimensionsConfig.ratio

            // coerceIn throws if arrowSize exceeds lengthShort, so the config must keep arrowSize
            // at or below lengthShort.
            val radius = (scalerEdge * 0.00039).coerceIn(dimensionsConfig.arrowSize, dimensionsConfig.lengthShort)

            // A radius pinned to the lower bound means the scaled area was at or below it, so
            // neither arc nor label is produced.
            if (radius == dimensionsConfig.arrowSize) {
                return@buildList
            }

            add(PrioritizedCommand {
                drawingDelegate.drawArc(
                    drawingAngle.vertex,
                    radius,
                    startAngle,
                    endAngle,
                    Palette.lightGray,
                    dimensionsConfig.thinLine,
                    false
                )
            })

            // scalerEdge already divides by ratio, so the area is divided by ratio twice; e.g. a
            // raw 15 draws at size 12, and unlike BaseDimensions a floor of 7 does not suppress
            // the label.
            val scalerFont = scalerEdge * (0.00039 / dimensionsConfig.ratio)

            val textSize = scalerFont.coerceIn(7.0, 12.0)

            val text = drawingAngle.renderingLabel.formattedValue

            val sizeOfMeasurement = drawingDelegate.measureText(text, textSize)

            // The shift amount passed is 1.7 times the arc radius; e.g. a radius of 10 gives 17.
            val labelCenter = GeometryUtils.shiftPerpendicular(drawingAngle.vertex, drawingAngle.vertex, drawingAngle.insideMiddlePoint, radius * 1.7)




            if (isLabelOutside(labelCenter, drawingLine, sizeOfMeasurement)) {


                // Axis-aligned box around the label, matching text drawn at angle 0.0.
                val area = listOf(
                    labelCenter.translate(-sizeOfMeasurement.width / 2, -sizeOfMeasurement.height / 2),
                    labelCenter.translate(sizeOfMeasurement.width / 2, -sizeOfMeasurement.height / 2),
                    labelCenter.translate(sizeOfMeasurement.width / 2, sizeOfMeasurement.height / 2),
                    labelCenter.translate(-sizeOfMeasurement.width / 2, sizeOfMeasurement.height / 2),
                ).toArea()

                add(
                    PrioritizedCommand(
                        area,
                        priority,
                        drawingAngle.value
                    ) {
                        drawingDelegate.drawText(
                            text,
                            labelCenter,
                            sizeOfMeasurement,
                            Palette.gray,
                            angle = 0.0,
                            textSize = textSize
                        )
                    }
                )
            }
        }


    }
}
