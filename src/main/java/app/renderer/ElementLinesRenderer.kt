/*
 * Wraps the drawing of an element's outline into one deferred command that strokes every line in
 * light gray at the configured line width.
 */
package app.renderer

import app.drawing3.Palette
import app.drawing3.ScaledDimensions
import app.rendering.model.RenderingFloorPlan
import app.rendering.model.RenderingFloorPlanElement
import floorplan.drawing.DrawingDelegate
import floorplan.drawing2.PrioritizedCommand

class ElementLinesRenderer(
    private val dimensionsConfig: ScaledDimensions
) {
    fun render(
        renderingFloorPlan: RenderingFloorPlan,
        renderingFloorPlanElement: RenderingFloorPlanElement,
        drawingDelegate: DrawingDelegate,
        priority: Int
    ): List<PrioritizedCommand> =
        listOf(
            PrioritizedCommand {
                // All lines share one command, so they are drawn together, and an element with no
                // lines yields a command that draws nothing.
                renderingFloorPlanElement.lines.forEach { line ->
                    drawingDelegate.drawLine(
                        line.from,
                        line.to,
                        Palette.lightGray,
                        dimensionsConfig.lineWidth,
                        false
                    )
                }
            },
        )
}
