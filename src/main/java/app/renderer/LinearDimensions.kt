/*
 * Extends BaseDimensions so each label also gets two light gray arrows. The arrows run from just
 * beyond the text box's left and right edges out to the line's offset endpoints. Arrow start
 * points are computed in the text's unrotated frame and then rotated about the label center.
 * drawArrow draws a filled head at the target and a hairline shaft shortened by the head's size.
 * Arrows shorter than dimensionsConfig.radius are skipped entirely.
 */
package app.renderer

import app.drawing.DrawingPoint
import app.drawing2.DrawingRect
import app.drawing2.DrawingSize
import app.drawing2.Point2
import app.drawing3.GeometryUtils.distance
import app.drawing3.GeometryUtils.rotatePointAroundOrigin
import app.drawing3.Palette
import app.drawing3.ScaledDimensions
import app.renderer.area.AreaShape
import app.rendering.model.RenderingLine
import floorplan.drawing.DrawingDelegate
import floorplan.drawing2.PrioritizedCommand
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin

open class LinearDimensions(private val dimensionsConfig: ScaledDimensions) : BaseDimensions(dimensionsConfig) {

    /**
     * Draws nothing when from and to are closer than dimensionsConfig.radius.
     */
    private fun drawArrow(
        from: Point2,
        to: Point2,
        dimensionsConfig: ScaledDimensions,
        drawingDelegate: DrawingDelegate
    ) {
        val length = from.distance(to)

        if (length >= dimensionsConfig.radius) {
            // atan only covers -PI/2..PI/2, so adding PI when to lies left of from gives the full
            // direction θ. Then cos(PI - θ) and -sin(PI - θ) point back toward from, so both wings
            // trail behind the tip by markerSize.
            val angleL = atan((to.y - from.y) / (to.x - from.x))

            val rotate = if (to.x - from.x < 0) {
                +Math.PI
            } else {
                0.0
            }
            // Arrow head: the tip plus two wing points spread PI/8 to either side
            drawingDelegate.fillPolygon(
                listOf(Point2(to),
                    Point2(
                        to.x + (cos(Math.PI - (angleL + rotate) + 0.39269908169872414) * dimensionsConfig.markerSize),
                        to.y - (sin(Math.PI - (angleL + rotate) + 0.39269908169872414) * dimensionsConfig.markerSize)
                    ),
                    Point2(
                        to.x + (cos(Math.PI - (angleL + rotate) - 0.39269908169872414) * dimensionsConfig.markerSize),
                        to.y - (sin(Math.PI - (angleL + rotate) - 0.39269908169872414) * dimensionsConfig.markerSize)
                    )
                ),
                Palette.lightGray
            )

            // ddd is the fraction of the length the head takes. For from (0,0), to (100,0) and
            // markerSize 10, ddd is 0.1, factor is 0.9 and clippedTo is (90,0).
            val ddd = dimensionsConfig.markerSize / from.distance(to)

            val factor = 1 - ddd

            val clippedTo = Point2(to.x * factor + from.x * ddd, factor * to.y + ddd * from.y)




            // Stopping the shaft at clippedTo ends the hairline at the base of the head.
            drawingDelegate.drawLine(from, clippedTo, Palette.lightGray, dimensionsConfig.strokeHair, false)

        }
    }

    /**
     * The arrow starts strokeWide left of the text box, halfway down it, and targets the offset
     * endpoint with the smaller x. When both x values are equal, it targets to.
     */
    private fun drawLeftDimension(
        renderingLine: RenderingLine,
        sizeOfMeasurement: DrawingSize,
        textRect: DrawingRect,
        angleBetweenTwoLines: Double,
        center: Point2,
        offset: Point2,
        dimensionsConfig: ScaledDimensions,
        drawingDelegate: DrawingDelegate
    ) {
        drawArrow(
            Point2(
                textRect.origin.x - dimensionsConfig.strokeWide,
                textRect.origin.y + sizeOfMeasurement.height / 2
            ).rotatePointAroundOrigin(center, angleBetweenTwoLines),
            if (renderingLine.from.x < renderingLine.to.x) Point2(
                renderingLine.from.x + offset.x,
                renderingLine.from.y + offset.y
            ) else {
                Point2(
                    renderingLine.to.x + offset.x,
                    renderingLine.to.y + offset.y
                )
            },
            dimensionsConfig,
            drawingDelegate
        )
    }

    /**
     * Mirrors drawLeftDimension from the box's right edge. When both x values are equal it targets
     * from, so the two arrows still reach different endpoints.
     */
    private fun drawRightDimension(
        renderingLine: RenderingLine,
        sizeOfMeasurement: DrawingSize,
        textRect: DrawingRect,
        angleBetweenTwoLines: Double,
        center: Point2,
        offset: Point2,
        dimensionsConfig: ScaledDimensions,
        drawingDelegate: DrawingDelegate
    ) {
        drawArrow(
            Point2(
                textRect.origin.x + dimensionsConfig.strokeWide + textRect.size.width,
                textRect.origin.y + sizeOfMeasurement.height / 2
            ).rotatePointAroundOrigin(center, angleBetweenTwoLines),
            if (renderingLine.from.x < renderingLine.to.x) {
                Point2(
                    renderingLine.to.x + offset.x,
                    renderingLine.to.y + offset.y
                )
            } else {
                Point2(
                    renderingLine.from.x + offset.x,
                    renderingLine.from.y + offset.y
                )
            },
            dimensionsConfig,
            drawingDelegate
        )
    }

    override fun createTextDrawables(
        renderingLine: RenderingLine,
        measurementText: String,
        sizeOfMeasurement: DrawingSize,
        angleBetweenTwoLines: Double,
        center: Point2,
        area: AreaShape,
        offset: Point2,
        priority: Int,
        drawingDelegate: DrawingDelegate,
        textSize: Double
    ): List<PrioritizedCommand> {
        // Unrotated box centered on center; drawLeftDimension and drawRightDimension rotate their
        // start points by the text angle.
        val textRect = DrawingRect(
            DrawingPoint(
                center.x - sizeOfMeasurement.width / 2,
                center.y - sizeOfMeasurement.height / 2
            ), sizeOfMeasurement
        )

        // Only the text command carries area, priority and value; both arrows share one plain
        // command.
        return listOf(
            PrioritizedCommand(
                area,
                priority,
                renderingLine.measurementLabel.rawValue
            ) {
                drawingDelegate.drawText(
                    measurementText,
                    center,
                    sizeOfMeasurement,
                    Palette.gray,
                    angleBetweenTwoLines,
                    textSize
                )
            },
            PrioritizedCommand {

                drawLeftDimension(
                    renderingLine,
                    sizeOfMeasurement,
                    textRect,
                    angleBetweenTwoLines,
                    center,
                    offset,
                    dimensionsConfig,
                    drawingDelegate
                )
                drawRightDimension(
                    renderingLine,
                    sizeOfMeasurement,
                    textRect,
                    angleBetweenTwoLines,
                    center,
                    offset,
                    dimensionsConfig,
                    drawingDelegate
                )
            }

        )

    }
}
