/*
 * Runs the move-wall step. createState clears the move flag and builds a "MOVE_WALL" state with a
 * big hole below the top line. handleTouch sets the flag on a move touch, and onToolBarState
 * passes only after that. createContext records the selected segment as the main wall line for
 * later steps. activate calls delete on the controller, and delay is 500.
 */
package floorplan.tool

import app.drawing.DrawingFloorPlan
import app.drawing3.ScaledDimensions
import app.drawing3.observable
import app.touch.event.TouchAction
import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint
import floorplan.drawing.PlanController
import tutorial.TutorialState
import tutorial.TutorialStepContext

open class MoveWallStep (
    dimensionsConfig: ScaledDimensions
) : TutorialStep(
    dimensionsConfig
) {

    /**
     * Set back to false by every createState and set to true only by a moveWallLine touch.
     * onToolBarState returns it.
     */
    private var lineMovesHasEnded: Boolean by observable(false)

    override val holes: List<TutorialHint> get() {
        return emptyList()
    }

    override fun handleTouch(touchEventResult: TouchEventResult): Boolean {
        // A resize touch counts only if the top line equals the selected segment's line. Select
        // touches count, and every other touch type returns false.
        return if (touchEventResult.touchType == TouchAction.resizeWall()) {
            isSameLineAsWall(touchEventResult.drawingFloorPlan)
        } else if (touchEventResult.touchType == TouchAction.moveWallLine()) {
            lineMovesHasEnded = true
            true
        } else {
            touchEventResult.touchType == TouchAction.selectWallLine()
        }
    }

    override fun onToolBarState(drawingFloorPlan: DrawingFloorPlan, toolBarState: String): Boolean {
        return lineMovesHasEnded
    }

    override fun activate(rendererDataManager: PlanController) {
        rendererDataManager.delete()
    }

    override val delay: Long get() {
        return 500
    }

    override fun createState(drawingFloorPlan: DrawingFloorPlan): TutorialState {
        lineMovesHasEnded = false
        return TutorialState(
            tutorialStep = "MOVE_WALL",
            holes = lineBoxesFor(drawingFloorPlan, BoxSize.BIG_BELOW)
        )
    }

    override fun createContext(drawingFloorPlan: DrawingFloorPlan): TutorialStepContext {
        // With no selected segment, the inherited context is returned unchanged. Otherwise
        // addedPoint is kept and only mainWallLine is replaced.
        val wallLine = drawingFloorPlan.walls.selectedSegment
            ?: return super.createContext(drawingFloorPlan)

        return TutorialStepContext(
            addedPoint = tutorialStepContext.addedPoint,
            mainWallLine = wallLine.toLine()
        )
    }
}
