/*
 * A tutorial step in which the user selects a whole wall. Wall-line touches and toolbar checks
 * both succeed only when the plan reports isSameLineAsWall. createContext carries the plan's top
 * line into the next context, and reset asks the controller to delete.
 */
package floorplan.tool

import app.drawing.DrawingFloorPlan
import app.drawing3.ScaledDimensions
import app.touch.event.TouchAction
import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint
import floorplan.drawing.PlanController
import tutorial.TutorialState
import tutorial.TutorialStepContext

class SelectWallTool(dimensionsConfig: ScaledDimensions) : TutorialStep(dimensionsConfig) {
    override val holes: List<TutorialHint>
        get() = listOf(TutorialHint.WALL_LINE)

    override fun handleTouch(touchEventResult: TouchEventResult): Boolean {
        return when (touchEventResult.touchType) {
            TouchAction.selectWallLine() -> {
                // A wall-line touch alone is not enough; the touched line must match the wall.
                touchEventResult.drawingFloorPlan.isSameLineAsWall
            }
            else -> false
        }
    }

    override fun onToolBarState(
            drawingFloorPlan: DrawingFloorPlan,
            toolBarState: String
    ): Boolean {
        return drawingFloorPlan.isSameLineAsWall
    }

    override fun createContext(drawingFloorPlan: DrawingFloorPlan): TutorialStepContext {
        // Keeps addedPoint from the current context and swaps in the top line; with no top line,
        // the base context is used unchanged.
        return drawingFloorPlan.findTopLine()
            ?.let { line -> TutorialStepContext(tutorialStepContext.addedPoint, line) }
            ?: super.createContext(drawingFloorPlan)
    }

    override fun createState(drawingFloorPlan: DrawingFloorPlan): TutorialState {
        return TutorialState("SELECT_WALL", lineBoxesFor(drawingFloorPlan, BoxSize.SMALL))
    }

    /**
     * Undoing this step calls delete rather than reselecting anything.
     */
    override fun reset(rendererDataManager: PlanController) {
        rendererDataManager.delete()
    }

}
