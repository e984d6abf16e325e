/*
 * Draws a layer of line commands for obstacles and walls. It gathers commands from every object
 * and from the walls into one list, prunes it with removeOccludedCommands, then runs what is left
 * with executeCommands.
 */
package app.floorplan.render

import floorplan.drawing2.PrioritizedCommand
import floorplan.drawing.DrawingDelegate
import app.rendering.model.RenderingFloorPlan
import app.renderer.ElementLinesDrawer
import app.renderer.ElementLinesRenderer

class ObstacleSegmentLayer(
    private val segmentRenderer: ElementLinesDrawer,
    private val obstacleSegmentRenderer: ElementLinesRenderer
) : FloorPlanRendererBase() {

    override fun render(renderingFloorPlan: RenderingFloorPlan, drawingDelegate: DrawingDelegate) {
        val prioritizedCommands = mutableListOf<PrioritizedCommand>()
        // Each object adds its own batch of commands; a plan with no objects contributes only wall
        // commands.
        renderingFloorPlan.objects.forEach { renderingObject ->
            prioritizedCommands += obstacleSegmentRenderer.render(
                renderingFloorPlan,
                renderingObject,
                drawingDelegate,
                priority = 0
            )
        }
        // Wall commands also use priority 0, so walls and obstacles sit in one list with equal
        // priority.
        prioritizedCommands += segmentRenderer.drawLines(
            renderingFloorPlan,
            renderingFloorPlan.walls,
            drawingDelegate,
            priority = 0
        )
        // Pruning must happen before execution, because executeCommands runs whatever is still in
        // the list.
        removeOccludedCommands(prioritizedCommands)
        executeCommands(prioritizedCommands)
    }
}
