/*
 * Runs the step that rejoins a wall at a selected point. The hole surrounds the straight line from
 * the point before the selected point to the point after it, so it covers both neighbouring
 * segments. The toolbar check passes while the selected wall has any point selected, and every
 * touch returns false.
 */
package floorplan.tool

import app.drawing.DrawingFloorPlan
import app.drawing2.Line
import app.drawing3.ScaledDimensions
import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint
import tutorial.OverlayHole
import tutorial.TutorialState

class RejoinWallStep(
    dimensionsConfig: ScaledDimensions,
) : TutorialStep(
    dimensionsConfig
) {

    private fun buildRejoinBoxes(drawingFloorPlan: DrawingFloorPlan): List<OverlayHole> {
        // When no point info is available, the state has no hole.
        val pointInfo = drawingFloorPlan.walls.selectedPointInfo()
            ?: return emptyList()

        return smallLineBoxes(Line(pointInfo.previousPoint, pointInfo.nextPoint))
    }

    override val holes: List<TutorialHint> get() {
        return emptyList()
    }

    override fun handleTouch(touchEventResult: TouchEventResult): Boolean {
        return false
    }

    override fun onToolBarState(drawingFloorPlan: DrawingFloorPlan, toolBarState: String): Boolean {
        // If no wall is selected, the elvis operator turns the null into false.
        return drawingFloorPlan.selectedWall?.hasAnyPointSelected() ?: false
    }

    override val delay: Long get() {
        return 500
    }

    override fun createState(drawingFloorPlan: DrawingFloorPlan): TutorialState {
        return TutorialState(
            tutorialStep = "REJOIN_WALL",
            holes = buildRejoinBoxes(drawingFloorPlan),
            buttonHoleIndices = listOf(0)
        )
    }
}
