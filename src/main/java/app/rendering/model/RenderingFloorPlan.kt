/*
 * Groups the walls, placed objects, clearance shapes and thermostat points of one plan, and
 * produces a moved copy by running every part through a PointTransform.
 */
package app.rendering.model

import app.drawing.DrawingPoint
import app.drawing.DrawingShape
import canvas.PointTransform

class RenderingFloorPlan(
    val walls: RenderingFloorPlanElement,
    val objects: List<RenderingFloorPlanElement> = emptyList(),
    val clearanceShapes: List<DrawingShape> = emptyList(),
    val thermostatPoints: List<DrawingPoint> = emptyList(),
) {

    /**
     * Computed once on first read; it looks only at objects, never at walls, and is true when any
     * object's allLinesUnselected is true.
     */
    private val hasUnselectedElementLazy: Lazy<Boolean> = lazy {
        objects.any { it.allLinesUnselected }
    }

    val hasUnselectedElement: Boolean by hasUnselectedElementLazy

    fun transform(transformer: PointTransform): RenderingFloorPlan =
        RenderingFloorPlan(
            walls = walls.transform(transformer),
            objects = objects.map { it.transform(transformer) },
            clearanceShapes = clearanceShapes.map { it.transform(transformer) },
            thermostatPoints = thermostatPoints.map { transformer.transformPoint(it) as DrawingPoint },
        )
}
