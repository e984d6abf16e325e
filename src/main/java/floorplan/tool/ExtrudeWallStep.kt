/*
 * Extends the move-wall step and keeps its touch and toolbar handling. Its state is tagged
 * "EXTRUDE_WALL" and cuts a big hole above the selected wall segment, not below the top line.
 */
package floorplan.tool

import app.drawing.DrawingFloorPlan
import app.drawing3.ScaledDimensions
import floorplan.drawing.PlanController
import tutorial.TutorialState
import tutorial.TutorialStepContext

class ExtrudeWallStep(
    dimensionsConfig: ScaledDimensions,
) : MoveWallStep(
    dimensionsConfig
) {
    override fun activate(rendererDataManager: PlanController) {
        rendererDataManager.delete()
    }

    override val delay: Long get() {
        return 500
    }

    override fun createState(drawingFloorPlan: DrawingFloorPlan): TutorialState {
        return TutorialState(
            tutorialStep = "EXTRUDE_WALL",
            holes = wallBoxes(drawingFloorPlan, BoxSize.BIG_ABOVE)
        )
    }

    /**
     * The parent replaces mainWallLine with the selected segment. This override returns the stored
     * context unchanged, so the main wall line from an earlier step carries over.
     */
    override fun createContext(drawingFloorPlan: DrawingFloorPlan): TutorialStepContext {
        return tutorialStepContext // keep the main wall line
    }
}
