/*
 * A tutorial step for resizing a wall. createState stores the plan's selectedRotation and a
 * timestamp from the injected dateFactory. onToolBarState then requires a non-null current value,
 * more than 500 ms since the build, and a change beyond 5.0 from the stored value. Touches never
 * finish the step; attach deselects and reset deletes.
 */
package floorplan.tool

import app.drawing.DrawingFloorPlan
import app.drawing3.MeasurementConverter
import app.drawing3.ScaledDimensions
import app.drawing3.observable
import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint
import floorplan.drawing.PlanController
import moment.Moment
import tutorial.TutorialState

class WallResizeTool(dimensionsConfig: ScaledDimensions,
                     private val dateFactory: Moment.Companion
) : TutorialStep(dimensionsConfig) {
    /**
     * Epoch milliseconds from createState; while it is still 0, the delay check passes at once.
     */
    private var buildStateTimeStamp: Long by observable(0L)
    /**
     * Baseline for the tolerance check; falls back to 0.0 when nothing was selected at build time.
     */
    private var originalSelectedLineLength: Double by observable(0.0)

    override fun onToolBarState(
            drawingFloorPlan: DrawingFloorPlan,
            toolBarState: String
    ): Boolean {
        val originalLength = originalSelectedLineLength
        // A null value means nothing is selected and fails the check regardless of timing.
        val newLength = drawingFloorPlan.selectedRotation
        // Done once the length moved more than 5 units, but not right after the step was built
        return newLength != null &&
                       hasDelayElapsed() &&
                       !MeasurementConverter.isWithin(originalLength, newLength, 5.0)
    }

    private fun hasDelayElapsed(): Boolean {
        // The check is strictly greater than 500: a state built at t fails at t+500 and passes at
        // t+501.
        val now = dateFactory.now().epochMillis()
        return now - buildStateTimeStamp > 500
    }

    override val holes: List<TutorialHint>
        get() = listOf()

    override fun handleTouch(touchEventResult: TouchEventResult): Boolean = false

    override fun createState(drawingFloorPlan: DrawingFloorPlan): TutorialState {
        // The timestamp is taken after the baseline, so both describe the same build.
        originalSelectedLineLength = drawingFloorPlan.selectedRotation ?: 0.0
        buildStateTimeStamp = dateFactory.now().epochMillis()
        return TutorialState(
                tutorialStep = "RESIZE_WALL",
                holes = wallBoxes(drawingFloorPlan, BoxSize.SMALL),
                customHoles = listOf("WALL_RESIZE_TOOLBAR")
        )
    }

    override fun attach(rendererDataManager: PlanController) {
        rendererDataManager.deselectAll()
    }

    override val delay: Long
        get() = 1000L

    override fun reset(rendererDataManager: PlanController) {
        rendererDataManager.delete()
    }
}
