/*
 * A tutorial step for selecting part of a wall. It highlights small tool boxes and hints at
 * WALL_LINE. Both a matching touch and the toolbar check finish the step only once the plan
 * reports hasDisplayed.
 */
package floorplan.tool

import app.drawing.DrawingFloorPlan
import app.drawing3.ScaledDimensions
import app.touch.event.TouchAction
import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint
import tutorial.TutorialState
import tutorial.TutorialStepHandler

class SelectSubWallTool(dimensionsConfig: ScaledDimensions) : TutorialStep(dimensionsConfig),
        TutorialStepHandler {
    override val holes: List<TutorialHint>
        get() = listOf(TutorialHint.WALL_LINE)

    override fun createState(drawingFloorPlan: DrawingFloorPlan): TutorialState {
        return TutorialState(
                "SELECT_SUB_WALL",
                toolBoxes(BoxSize.SMALL)
        )
    }

    override fun handleTouch(touchEventResult: TouchEventResult): Boolean {
        return when {
            // The === operator compares references, so only the exact instance returned by
            // selectWallLine() matches here, not merely an equal one.
            touchEventResult.touchType === TouchAction.selectWallLine() -> touchEventResult.drawingFloorPlan
                    .hasDisplayed
            else -> false
        }
    }

    override fun onToolBarState(
            drawingFloorPlan: DrawingFloorPlan,
            toolBarState: String
    ): Boolean {
        // The toolbar state string plays no part in the result.
        return drawingFloorPlan.hasDisplayed
    }
}
