/*
 * Draws a dot on each vertex of one element, coloured by selection state. The dot size comes from
 * the wall polygon's area. createDots writes dotRadius, and the deferred command reads it back
 * through getDrawRadius, so subclasses can change the drawn size.
 */
package app.renderer

import app.drawing3.Palette
import app.drawing3.ScaledDimensions
import app.drawing3.observable
import app.rendering.model.RenderingFloorPlan
import app.rendering.model.RenderingFloorPlanElement
import app.drawing3.GeometryUtils
import floorplan.drawing.DrawingDelegate
import floorplan.drawing2.PrioritizedCommand

/**
 * Builds a dot dimensions for polygon vertices.
 * Shows dots indicators at corners.
 */
open class DotDimensionBase(protected val dimensionsConfig: ScaledDimensions) {
    /**
     * This field is shared mutable state; the last createDots call decides the radius that every
     * pending command from this instance draws with.
     */
    protected open var dotRadius: Double by observable(0.0)

    protected open fun getDrawRadius(): Double = dotRadius

    open fun createDots(
        renderingFloorPlan: RenderingFloorPlan,
        renderingFloorPlanElement: RenderingFloorPlanElement,
        drawingDelegate: DrawingDelegate,
        priority: Int
    ): List<PrioritizedCommand> {
        val hasUnselected = renderingFloorPlan.hasUnselectedElement
        // The radius is the area divided by ratio, times 0.00012, clamped to
        // strokeFine..strokeMedium. It is computed eagerly, while hasUnselected is also captured
        // now.
        dotRadius = (GeometryUtils.polygonArea(renderingFloorPlan.walls.linePoints) / dimensionsConfig.ratio * 0.00012)
            .coerceIn(dimensionsConfig.strokeFine, dimensionsConfig.strokeMedium)
        return listOf(PrioritizedCommand {
            // The base radius never drops below strokeFine after the clamp, so this guard only
            // skips drawing when an override shrinks the radius.
            if (getDrawRadius() >= dimensionsConfig.strokeFine) {
                for (dot in renderingFloorPlanElement.linePoints) {
                    drawingDelegate.drawPoint(
                        position = dot,
                        pointColor = if (dot.isSelected) {
                            Palette.orange
                        } else if (hasUnselected) {
                            Palette.silverGray
                        } else {
                            Palette.charcoal
                        },
                        radius = getDrawRadius()
                    )
                }
            }
        })
    }
}
