/*
 * Supplies the floor-plan background as one deferred command. The walls' outline polygon is filled
 * in a color that each subclass picks, and then each clearance shape is painted white over that
 * fill.
 */
package app.renderer

import app.drawing2.HexColor
import app.drawing3.Palette
import app.rendering.model.RenderingFloorPlan
import floorplan.drawing.DrawingDelegate
import floorplan.drawing2.PrioritizedCommand

abstract class BaseFloorPlanRenderer : DimensionsProvider {

    /**
     * Called only while the command runs, so the color comes from the plan passed to
     * createDimensions.
     */
    protected abstract fun getFillColor(renderingFloorPlan: RenderingFloorPlan): HexColor

    private fun drawFloorPlan(renderingFloorPlan: RenderingFloorPlan, drawingDelegate: DrawingDelegate) {

        drawingDelegate.fillPolygon(
            points = renderingFloorPlan.walls.linePoints,
            fillColor = getFillColor(renderingFloorPlan)
        )

        // Drawn after the wall fill so that the white shapes cover it.
        renderingFloorPlan.clearanceShapes
            .forEach { clearanceShape ->
                drawingDelegate.fillPolygon(clearanceShape.points, Palette.white)
            }
    }

    override fun createDimensions(
        renderingFloorPlan: RenderingFloorPlan,
        drawingDelegate: DrawingDelegate,
        priority: Int
    ): List<PrioritizedCommand> =
        listOf(
            PrioritizedCommand {
                // Nothing is drawn until the returned command is executed.
                drawFloorPlan(renderingFloorPlan, drawingDelegate)
            },
        )
}
