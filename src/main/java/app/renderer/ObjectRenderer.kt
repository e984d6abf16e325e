/*
 * Places one rotated icon for an object element inside the element's outline. render takes the
 * center, the rotation and a starting size from the element's geometry. It then shrinks the square
 * icon one unit at a time until the icon's area fits inside the element's area or the size drops
 * below dimensionsConfig.offset. A fitting icon of size 1 or more becomes one command whose
 * exclusive area is the icon square. Elements with no object type, no center or no fitting size
 * produce no commands.
 */
package app.renderer

import app.drawing2.DrawingSize
import app.drawing2.PlanIcon
import app.drawing2.PlanObjectType2
import app.drawing2.Point2
import app.drawing3.GeometryUtils
import app.drawing3.Palette
import app.drawing3.ScaledDimensions
import app.drawing.DrawingPoint
import app.rendering.model.RenderingFloorPlan
import app.rendering.model.RenderingFloorPlanElement
import app.rendering.model.RenderingLine
import clearance.ElementGeometry
import floorplan.drawing.DrawingDelegate
import floorplan.drawing2.PrioritizedCommand
import placement.PointPlacement

class ObjectRenderer(
    private val dimensionsConfig: ScaledDimensions
) {

    /**
     * Passed as the exclusive-area comparison value, so showers get 1.0 and every other type gets
     * 0.0.
     */
    private fun getShowerFactor(objectType: PlanObjectType2): Double =
        if (objectType == PlanObjectType2.SHOWER) 1.0 else 0.0

    /**
     * A rectangle uses the lengths of its first two lines and any other shape uses its bounding
     * rectangle. The start size is 60% of the shorter side, so lines of 200 and 120 give 72. With
     * no bounding rectangle the size is 0.
     */
    private fun getClearance(renderingFloorPlanElement: RenderingFloorPlanElement): Double =
        (renderingFloorPlanElement.lines.takeIf { GeometryUtils.isRectangle(it) }?.let {
            DrawingSize(it[0].length, it[1].length)
        } ?: ElementGeometry.boundingRect(renderingFloorPlanElement.linePoints)?.size)
            ?.shortestSide?.times(0.6) ?: 0.0

    private fun getCenterPoint(renderingFloorPlanElement: RenderingFloorPlanElement): Point2? =
        if (GeometryUtils.isRectangle(renderingFloorPlanElement.lines.toList()))
            GeometryUtils.centroid(renderingFloorPlanElement.linePoints)
        else
            PointPlacement.getOffsetCenter(renderingFloorPlanElement.linePoints, 2.0)

    /**
     * Square of side size around center before rotation: center (10, 10) with size 4 gives (8, 8),
     * (12, 8), (12, 12), (8, 12), and all four are then turned by rotationWithAxis.
     */
    private fun createRotatedCorners(center: Point2, size: Double, rotationWithAxis: Double): List<Point2> {
        val halfSize = size / 2

        return GeometryUtils.rotatePoints(
            listOf(
                DrawingPoint(center.x - halfSize, center.y - halfSize),
                DrawingPoint(center.x + halfSize, center.y - halfSize),
                DrawingPoint(center.x + halfSize, center.y + halfSize),
                DrawingPoint(center.x - halfSize, center.y + halfSize)
            ),
            rotationWithAxis
        )
    }

    /**
     * Any type without an icon throws. render calls this inside the command, so the exception
     * appears when the command runs, not when it is built.
     */
    private fun resolveIcon(objectType: PlanObjectType2?): PlanIcon = when (objectType) {
        PlanObjectType2.FURNITURE -> PlanIcon.ICN_FURNITURE
        PlanObjectType2.HEAT_SOURCES -> PlanIcon.ICN_HEATER
        PlanObjectType2.PLUMBING_DRAINS -> PlanIcon.ICN_PLUMBING_DRAINS
        PlanObjectType2.TOILET -> PlanIcon.ICN_TOILET
        PlanObjectType2.SHOWER -> PlanIcon.ICN_SHOWER
        PlanObjectType2.BENCH -> PlanIcon.ICN_BENCH
        PlanObjectType2.BATHTUB -> PlanIcon.ICN_BATHTUB
        PlanObjectType2.APPLIANCE -> PlanIcon.ICN_KITCHEN
        PlanObjectType2.THERMOSTAT -> PlanIcon.ICN_THERMOSTAT
        PlanObjectType2.DOOR -> PlanIcon.ICN_DOOR
        PlanObjectType2.WINDOW -> PlanIcon.ICN_WINDOW
        else -> throw UnsupportedOperationException("Unknown type: $objectType")
    }

    /**
     * The first line's angle to the horizontal, corrected for the line's direction, sets the icon
     * rotation; an element with no lines gets no rotation.
     */
    private fun getLineRotation(lines: List<RenderingLine>): Double {
        val firstLine = lines.getOrNull(0) ?: return 0.0
        return GeometryUtils.adjustAngleForDirection(firstLine, GeometryUtils.angleWithHorizontal(firstLine))
    }

    fun render(
        renderingFloorPlan: RenderingFloorPlan,
        renderingFloorPlanElement: RenderingFloorPlanElement,
        drawingDelegate: DrawingDelegate,
        priority: Int
    ): List<PrioritizedCommand> {

        val objectType = renderingFloorPlanElement.type.objectType ?: return emptyList()
        val hasUnselectedElement: Boolean = renderingFloorPlan.hasUnselectedElement
        val rotationWithAxis = getLineRotation(renderingFloorPlanElement.lines)

        // The center is nullable, and render stops with no commands when it is null.
        val centerPoint = getCenterPoint(renderingFloorPlanElement) ?: return emptyList()
        val maxArea = GeometryUtils.toArea(renderingFloorPlanElement.linePoints)

        var clearance = getClearance(renderingFloorPlanElement)
        var corners = createRotatedCorners(centerPoint, clearance, rotationWithAxis)
        var elementImageArea = GeometryUtils.toArea(corners)
        var isElementInsideArea = GeometryUtils.isAreaInside(elementImageArea, maxArea)

        // Shrink the icon until it fits inside the element or reaches the minimum size.
        while (!isElementInsideArea && clearance >= dimensionsConfig.offset) {
            // Starting at 72 with an offset of 10, the loop tries 71, 70 and so on, and stops at
            // the first fit or after trying 9.
            clearance--
            corners = createRotatedCorners(centerPoint, clearance, rotationWithAxis)
            elementImageArea = GeometryUtils.toArea(corners)
            isElementInsideArea = GeometryUtils.isAreaInside(elementImageArea, maxArea)
        }

        // A size under 1 is rejected even when it fits.
        if (isElementInsideArea && !(clearance < 1.0)) {
            // Orange marks an element whose lines are all unselected. If the plan has any
            // unselected element the icon is silver gray, otherwise charcoal.
            val color = when {
                renderingFloorPlanElement.allLinesUnselected -> Palette.orange
                hasUnselectedElement -> Palette.silverGray
                else -> Palette.charcoal
            }
            val size = DrawingSize(clearance, clearance)

            return listOf(
                PrioritizedCommand(
                    exclusiveArea = elementImageArea,
                    exclusiveAreaPriority = priority,
                    exclusiveAreaComparisonValue = getShowerFactor(objectType),
                ) { drawingDelegate.drawImage(resolveIcon(objectType), centerPoint, size, color, rotationWithAxis) }
            )
        }
        return emptyList()
    }
}
