/*
 * A tutorial step in which the user picks a wall point. The state uses rotationBoxes, and the only
 * hint is WALL_POINT. A touch completes the step only if it is a wall-point selection and
 * bothFlagsSet holds on the touched plan.
 */
package floorplan.tool

import app.drawing.DrawingFloorPlan
import app.drawing3.ScaledDimensions
import app.touch.event.TouchAction
import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint
import tutorial.TutorialState

class SelectPointTool(dimensionsConfig: ScaledDimensions) : TutorialStep(dimensionsConfig) {

    override fun createState(drawingFloorPlan: DrawingFloorPlan): TutorialState {
        return TutorialState("SELECT_POINT", rotationBoxes())
    }

    override fun handleTouch(touchEventResult: TouchEventResult): Boolean {
        return when (touchEventResult.touchType) {
            // Every other touch type is rejected outright.
            TouchAction.selectWallPoint() -> bothFlagsSet(touchEventResult.drawingFloorPlan)
            else -> false
        }
    }

    /**
     * Reads only isAdjustable; the toolbar state string is ignored.
     */
    override fun onToolBarState(
            drawingFloorPlan: DrawingFloorPlan,
            toolBarState: String
    ): Boolean = drawingFloorPlan.isAdjustable

    override val holes: List<TutorialHint>
        get() = listOf(TutorialHint.WALL_POINT)
}
