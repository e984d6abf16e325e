/*
 * Asks the user to resize the selected object. createState records the object's size and the
 * current time. onToolBarState passes only when more than 500 ms have gone by since then and the
 * current area is not within MeasurementConverter.isWithin of the recorded area. So createState
 * must run first. attach calls update and reset calls selectAll.
 */
package floorplan.tool

import app.drawing.DrawingFloorPlan
import app.drawing2.DrawingSize
import app.drawing3.MeasurementConverter
import app.drawing3.ScaledDimensions
import app.drawing3.observable
import app.drawing3.optional
import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint
import floorplan.drawing.PlanController
import moment.Moment
import tutorial.TutorialState

class ResizeObjectStep(
    dimensionsConfig: ScaledDimensions,
    private val dateFactory: Moment.Companion,
) : TutorialStep(
    dimensionsConfig
) {
    /**
     * Holds epoch milliseconds from dateFactory, written by each createState and read by
     * isResizeTimeout.
     */
    private var buildStateTimeStamp: Long by observable(0L)
    /**
     * If createState finds no selected object, the earlier value is kept. While it is null,
     * onToolBarState returns false.
     */
    private var originalObjectSize: DrawingSize? by optional()

    /**
     * For example, with a stamp of 10000, a time of 10501 gives 501, which is more than 500, so
     * true. A time of exactly 10500 gives false.
     */
    private fun isResizeTimeout(): Boolean {
        // wait long enough to know that the resize is complete
        return (dateFactory.now().epochMillis()) - buildStateTimeStamp > 500
    }

    override val holes: List<TutorialHint> get() {
        return emptyList()
    }

    override fun attach(rendererDataManager: PlanController) {
        rendererDataManager.update()
    }

    override fun handleTouch(touchEventResult: TouchEventResult): Boolean {
        return false
    }

    override fun reset(rendererDataManager: PlanController) {
        rendererDataManager.selectAll()
    }

    override fun onToolBarState(drawingFloorPlan: DrawingFloorPlan, toolBarState: String): Boolean {
        val originalSize = originalObjectSize
            ?: return false

        val newSize = drawingFloorPlan.selectedObject?.size
            ?: return false

        // An area change alone is not enough, because the time check must also hold. A size read
        // mid-drag less than 500 ms after createState never passes.
        return isResizeTimeout() &&
                !MeasurementConverter.isWithin(originalSize.area, newSize.area)
    }

    override val delay: Long get() {
        return 1000
    }

    override fun createState(drawingFloorPlan: DrawingFloorPlan): TutorialState {
        // The size is read before the timestamp, and both are reset on every call. A repeated
        // createState restarts the 500 ms wait.
        drawingFloorPlan.selectedObject?.let {
            originalObjectSize = it.size
        }
        buildStateTimeStamp = dateFactory.now().epochMillis()

        return TutorialState(
            tutorialStep = "OBJECT_RESIZE",
            holes = objectBoxes(drawingFloorPlan),
            customHoles = listOf("OBJECT_RESIZE_TOOLBAR")
        )
    }
}
