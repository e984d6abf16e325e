/*
 * Provides the shared tail of rendering: removeOccludedCommands drops commands whose exclusive
 * areas overlap one with higher precedence, and executeCommands then invokes the rest in order.
 * Its own render does nothing; subclasses override it.
 */
package app.floorplan.render

import app.drawing3.GeometryUtils
import app.renderer.FloorPlan2DRenderer
import app.rendering.model.RenderingFloorPlan
import floorplan.drawing.DrawingDelegate
import floorplan.drawing2.PrioritizedCommand

abstract class FloorPlanRendererBase : FloorPlan2DRenderer {
    override fun render(renderingFloorPlan: RenderingFloorPlan, drawingDelegate: DrawingDelegate) {

    }

    protected fun executeCommands(renderingCommands: MutableList<PrioritizedCommand>) {
        renderingCommands.forEach {
            it.invokeCommand()
        }
    }

    /**
     * Every ordered pair is checked, so each conflict is seen twice; all decisions use the full
     * original list, so a command that loses can still remove others before removal runs. A
     * command with priority 0 or no exclusive area is never removed.
     */
    protected fun removeOccludedCommands(renderingCommands: MutableList<PrioritizedCommand>) {
        val removal = mutableListOf<PrioritizedCommand>()
        renderingCommands.forEach { left ->
            renderingCommands.forEach { right ->
                if (isConflicting(left, right)) {
                    val leftArea = left.exclusiveArea
                    val rightArea = right.exclusiveArea
                    if (leftArea != null && rightArea != null) {
                        if (GeometryUtils.areasIntersect(leftArea, rightArea)) {
                            // Higher priority wins; on equal priority the larger comparison value
                            // wins, and on a full tie the earlier command stays. Example: two
                            // commands with priority 2 and equal values at indices 1 and 4 remove
                            // only the one at index 4.
                            if (left.exclusiveAreaPriority > right.exclusiveAreaPriority) {
                                removal.add(right)
                            }
                            if (left.exclusiveAreaPriority < right.exclusiveAreaPriority) {
                                removal.add(left)
                            }
                            if (left.exclusiveAreaPriority == right.exclusiveAreaPriority){
                                if (left.exclusiveAreaComparisonValue.compareTo(right.exclusiveAreaComparisonValue) < 0) {
                                    removal.add(left)
                                } else if (left.exclusiveAreaComparisonValue.compareTo(right.exclusiveAreaComparisonValue) > 0 ||
                                    renderingCommands.indexOfFirst { it === left } < renderingCommands.indexOfFirst { it === right }) {
                                    removal.add(right)
                                }
                            }
                        }
                    }
                }
            }
        }
        removal.forEach {
            renderingCommands.remove(it)
        }
    }

    private fun isConflicting(
        left: PrioritizedCommand,
        right: PrioritizedCommand
    ): Boolean {
        return left != right && left.exclusiveAreaPriority != 0 && right.exclusiveAreaPriority != 0
    }
}
