/*
 * Turns each line of a floor-plan element into a rotated gray measurement label beside that line.
 * createDimensions picks one font size for the whole element from the wall polygon's area. For
 * each line it then measures the text, straightens nearly vertical lines and pushes the label off
 * the element polygon by getLabelOffset. It also computes a rotated hit area for the label.
 * Subclasses change which lines are labelled, the offset and the commands built per label through
 * the three open hooks.
 */
package app.renderer

import app.drawing2.DrawingSize
import app.drawing2.Point2
import app.drawing3.GeometryUtils
import app.drawing3.GeometryUtils.angle
import app.drawing3.GeometryUtils.offsetPointAwayFromPolygon
import app.drawing3.GeometryUtils.polygonArea
import app.drawing3.GeometryUtils.rotatePointAroundOrigin
import app.drawing3.GeometryUtils.toArea
import app.drawing3.Palette
import app.drawing3.ScaledDimensions
import app.renderer.area.AreaShape
import app.rendering.model.RenderingFloorPlan
import app.rendering.model.RenderingFloorPlanElement
import app.rendering.model.RenderingLine
import floorplan.drawing.DrawingDelegate
import floorplan.drawing2.createDefault
import floorplan.drawing2.PrioritizedCommand

open class BaseDimensions(private val dimensionsConfig: ScaledDimensions) {

    // Nearly vertical lines get their end point aligned with the start point's x
    private fun clampLine(renderingLine: RenderingLine): RenderingLine {

        // The copy keeps isSelected and measurementLabel, so only geometry changes;
        // createDimensions still takes the midpoint and length from the unclamped line.
        return if (isTooLong(renderingLine)) RenderingLine(
            from = renderingLine.from,
            to = renderingLine.to.withX(renderingLine.from.x),
            isSelected = renderingLine.isSelected,
            measurementLabel = renderingLine.measurementLabel
        ) else renderingLine

    }

    private fun isTooLong(renderingLine: RenderingLine): Boolean {

        val slope = GeometryUtils.lineSlope(renderingLine)

        // Any slope beyond ±10000 counts as vertical; e.g. a slope of 20000 makes to become
        // (from.x, to.y).
        return slope > 10000 || slope < -10000

    }

    protected open fun createTextDrawables(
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
            }
        )
    }

    /**
     * Distance handed to offsetPointAwayFromPolygon; OuterDimensions overrides it with 0.0.
     */
    protected open fun getLabelOffset() = dimensionsConfig.labelSize


    /**
     * Copies the element's lines; OuterDimensions swaps in externalDistanceLines.
     */
    protected open fun getLines(renderingFloorPlanElement: RenderingFloorPlanElement): List<RenderingLine> {
        return renderingFloorPlanElement.lines.toList()
    }


    fun createDimensions(
        renderingFloorPlan: RenderingFloorPlan,
        renderingFloorPlanElement: RenderingFloorPlanElement,
        drawingDelegate: DrawingDelegate,
        priority: Int
    ): List<PrioritizedCommand> {
        // The area is divided by ratio twice and scaled by 0.00039, giving one text size shared by
        // every line of the element.
        val scalerFont =
            (renderingFloorPlan.walls.linePoints.polygonArea() / dimensionsConfig.ratio) * (0.00039 / dimensionsConfig.ratio)
        val textSize = scalerFont.coerceIn(7.0, 12.0)

        // A clamped size of exactly 7.0 means the raw size was 7 or less, so the whole element
        // gets no labels at all.
        if (textSize == 7.0) {
            return emptyList()
        }

        return buildList {
            getLines(renderingFloorPlanElement).forEach {
                val measurementText = it.measurementLabel.formattedValue
                val sizeOfMeasurement = drawingDelegate.measureText(measurementText, textSize)
                // Labels wider than their line are skipped, and createDefault() is added in their
                // place, so each line still yields at least one command.
                if (sizeOfMeasurement.width <= it.length) {

                    val center: Point2
                    val angleBetweenTwoLines: Double
                    val offset: Point2
                    val area: AreaShape
                    val pofM = it.midpoint

                    val offsetValue = getLabelOffset()
                    // The clamped line sets the label's angle, offset and, in LinearDimensions,
                    // the arrow endpoints.
                    val fromTo = clampLine(it)



                    angleBetweenTwoLines = fromTo.angle()
                    offset = fromTo.offsetPointAwayFromPolygon(
                        offsetValue,
                        true,
                        renderingFloorPlanElement.linePoints
                    )
                    center = Point2(
                        pofM.x + offset.x,
                        pofM.y + offset.y
                    )

                    // The corners run top-left, top-right, bottom-right, bottom-left around center
                    // and are rotated by the same angle as the text, so the area covers the drawn
                    // label.
                    area = listOf(
                        center.translate(-sizeOfMeasurement.width / 2, -sizeOfMeasurement.height / 2)
                            .rotatePointAroundOrigin(center, angleBetweenTwoLines),
                        center.translate(sizeOfMeasurement.width / 2, -sizeOfMeasurement.height / 2)
                            .rotatePointAroundOrigin(center, angleBetweenTwoLines),
                        center.translate(sizeOfMeasurement.width / 2, sizeOfMeasurement.height / 2).rotatePointAroundOrigin(
                            center,
                            angleBetweenTwoLines
                        ),
                        center.translate(-sizeOfMeasurement.width / 2, sizeOfMeasurement.height / 2)
                            .rotatePointAroundOrigin(center, angleBetweenTwoLines)
                    ).toArea()




                    // Base behaviour adds one text command; LinearDimensions adds a second one
                    // with arrows.
                    addAll(
                        createTextDrawables(
                            fromTo,
                            measurementText,
                            sizeOfMeasurement,
                            angleBetweenTwoLines,
                            center,
                            area,
                            offset,
                            priority, drawingDelegate, textSize
                        )
                    )
                } else {
                    add(createDefault())
                }
            }
        }
    }

}
