/*
 * Draws every edge of a floor-plan element inside one command, using dimensionsConfig.gap as the
 * stroke width and a color picked per line from its selection state.
 */
package app.renderer

import app.drawing3.Palette
import app.drawing3.ScaledDimensions
import app.rendering.model.RenderingFloorPlan
import app.rendering.model.RenderingFloorPlanElement
import floorplan.drawing.DrawingDelegate
import floorplan.drawing2.PrioritizedCommand

class ElementLinesDrawer(private val dimensionsConfig: ScaledDimensions) {

    fun drawLines(
        renderingFloorPlan: RenderingFloorPlan,
        renderingFloorPlanElement: RenderingFloorPlanElement,
        drawingDelegate: DrawingDelegate,
        priority: Int
    ): List<PrioritizedCommand> {
        // Read once when the commands are built, while each line's isSelected is read only when
        // the command runs.
        val hasSelectedElement = renderingFloorPlan.hasUnselectedElement
        return listOf(
            PrioritizedCommand {
                renderingFloorPlanElement.lines.forEach { line ->
                    drawingDelegate.drawLine(
                        line.from,
                        line.to,
                        when {
                            // A selected line is always orange; the other lines turn silver gray
                            // while hasUnselectedElement holds and are charcoal otherwise.
                            line.isSelected -> Palette.orange
                            hasSelectedElement -> Palette.silverGray
                            else -> Palette.charcoal
                        },
                        dimensionsConfig.gap,
                        false
                    )
                }
            }

        )
    }
}
