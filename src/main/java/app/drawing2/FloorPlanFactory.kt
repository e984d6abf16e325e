/*
 * Builds a starting plan whose walls form a width-by-height rectangle from the origin with no
 * objects; create passes default plan attributes.
 */
package app.drawing2

import app.drawing3.GeometryUtils
import app.drawing3.MeasurementConverter

object FloorPlanFactory {
    @JvmStatic
    fun create(width: Double, height: Double, measurementSystem: String): FloorPlan {
        return createWithAttributes(width, height, measurementSystem, PlanAttributes())
    }

    @JvmStatic
    fun createWithAttributes(
        width: Double,
        height: Double,
        measurementSystem: String,
        planAttributes: PlanAttributes
    ): FloorPlan {
        val points = listOf(
            Point2(0.0, 0.0),
            Point2(width, 0.0),
            Point2(width, height),
            Point2(0.0, height)
        )
        // The fixed clearance of 0.05 is converted into the given measurement system and applied
        // to every wall segment.
        val clearance = MeasurementConverter.convertToSystem(measurementSystem, 0.05)
        val walls = FloorPlanElement(
            type = FloorPlanElementTypes.wall(),
            segments = GeometryUtils.toClosedLines(points).map {
                FloorPlanSegment(it.from, it.to, clearance)
            },
            tiled = true
        )
        return FloorPlan(
            walls = walls,
            planAttributes = planAttributes
        )
    }
}
