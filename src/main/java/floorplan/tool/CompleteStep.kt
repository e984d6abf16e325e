/*
 * Defines the last tutorial step. Its state is tagged "COMPLETE", closes the keyboard if open, and
 * has at most one overlay hole: a one-unit square at the midpoint of the floor plan's top line. It
 * returns false for every touch and every toolbar state. Its reset calls copy on the controller.
 */
package floorplan.tool

import app.drawing.DrawingFloorPlan
import app.drawing2.Point2
import app.drawing3.ScaledDimensions
import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint
import floorplan.drawing.PlanController
import tutorial.OverlayHole
import tutorial.TutorialState

class CompleteStep(
    dimensionsConfig: ScaledDimensions,
) : TutorialStep(
    dimensionsConfig,
) {

    /**
     * Returns an empty list when findTopLine gives null, so the COMPLETE state then has no hole.
     */
    private fun buildCompleteBox(drawingFloorPlan: DrawingFloorPlan): List<OverlayHole> {
        val line = drawingFloorPlan.findTopLine()
            ?: return emptyList()

        val point = line.midpoint
        // The corners start at the midpoint and go along x, then y. For a midpoint of (3, 4) they
        // are (3, 4), (4, 4), (4, 5) and (3, 5).
        return listOf(
            OverlayHole(
                listOf(
                    point,
                    Point2(point.x + 1.0, point.y),
                    Point2(point.x + 1.0, point.y + 1.0),
                    Point2(point.x, point.y + 1.0)
                )
            )
        )
    }

    override val holes: List<TutorialHint> get() {
        return emptyList()
    }

    override fun handleTouch(touchEventResult: TouchEventResult): Boolean {
        return false
    }

    override fun onToolBarState(drawingFloorPlan: DrawingFloorPlan, toolBarState: String): Boolean {
        return false
    }

    override fun reset(rendererDataManager: PlanController) {
        rendererDataManager.copy()
    }

    override fun createState(drawingFloorPlan: DrawingFloorPlan): TutorialState {
        return TutorialState(
            tutorialStep = "COMPLETE",
            holes = buildCompleteBox(drawingFloorPlan),
            closeKeyboardIfOpen = true
        )
    }
}
