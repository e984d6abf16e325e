/*
 * Joins consecutive thermostat points with red lines, one command per segment, in list order.
 */
package app.renderer

import app.drawing3.Palette
import app.drawing3.ScaledDimensions
import app.rendering.model.RenderingFloorPlan
import floorplan.drawing.DrawingDelegate
import floorplan.drawing2.PrioritizedCommand

class ConnectingLineDimensions(
    private val dimensionsConfig: ScaledDimensions
) : DimensionsProvider {

    override fun createDimensions(
        renderingFloorPlan: RenderingFloorPlan,
        drawingDelegate: DrawingDelegate,
        priority: Int
    ): List<PrioritizedCommand> {
        val commands = ArrayList<PrioritizedCommand>()
        // With a single point the loop below also adds nothing.
        if (renderingFloorPlan.thermostatPoints.isEmpty()) {
            return commands
        }
        val points = renderingFloorPlan.thermostatPoints
        // With n points this makes n-1 segments; for example, 4 points give 3 lines.
        for (index in 1 until points.size) {
            val elementBefore = points[index - 1]
            val element = points[index]
            // Each command captures its own pair of points, so segments draw independently.
            commands.add(PrioritizedCommand {
                drawingDelegate.drawLine(
                    elementBefore,
                    element,
                    Palette.red,
                    dimensionsConfig.lineWidth,
                    false
                )
            })
        }
        return commands
    }
}
