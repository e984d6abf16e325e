package app.bridge

import app.drawing.DrawingFloorPlan
import app.floorplan.state.FloorPlanState
import app.floorplan4.FloorPlanElementType
import app.floorplan4.FloorPlanItem
import app.floorplan4.FloorPlanLayers
import app.floorplan4.FloorPlanWrapper
import app.floorplan4.FloorType
import app.floorplan5.DrawingFloorPlanData
import app.floorplan5.DrawingSizeData
import app.floorplan5.FloorPlanStateData
import app.floorplan5.HeaderBar
import app.floorplan5.InteractionMode
import app.floorplan5.PlanObjectTypeModel
import app.floorplan5.TutorialCallback
import app.plan.HeatOptions
import app.rx.map
import app.view2.PlanView
import com.dralanor.scratch.core.event.SCRATCHObservable
import floorplan.drawing.PlanEditor
import app.drawing2.OperationListener

/**
 * Adapts PlanEditor to PlanView. Values are converted between app and engine types on each call,
 * and the adapter keeps no state of its own.
 */
class EditorRendererAdapter(private val renderer: PlanEditor) : PlanView {
    /**
     * A null bounds value stays null and is never converted.
     */
    override val selectionBounds: DrawingSizeData?
        get() = renderer.selectionBounds?.toDrawingSizeData()

    override fun clearSelection() {
        renderer.clearSelection()
    }

    /**
     * Each call builds a new observable. Items are converted per emission, and the editor is
     * subscribed only while that observable is connected.
     */
    override fun observeObjects(): SCRATCHObservable<DrawingFloorPlanData> {
        return renderer.observeObjects()
            .map(ItemConverter)
            .toObservable()
    }

    override val scale: Double?
        get() = renderer.scale

    override val floorPlan: FloorType
        get() = renderer.floorPlan.toFloorType()

    override fun getResizedBounds(isWidthResized: Boolean): DrawingSizeData? {
        return renderer.getResizedBounds(isWidthResized)?.toDrawingSizeData()
    }

    override val isReady: Boolean
        get() = renderer.isReady

    override val angle: Int?
        get() = renderer.angle

    override fun observeShapes(): SCRATCHObservable<FloorPlanStateData> {
        return renderer.observeShapes()
            .map(ShapeConverter)
            .toObservable()
    }

    override val handleBounds: DrawingSizeData?
        get() = renderer.handleBounds?.toDrawingSizeData()

    override fun setMirrored(isMirrored: Boolean) {
        renderer.setMirrored(isMirrored)
    }

    override val selectedItem: FloorPlanElementType?
        get() = renderer.selectedItem?.toFloorPlanElementType()

    override fun reset() {
        renderer.reset()
    }

    override fun dispose() {
        renderer.dispose()
    }

    override fun stop() {
        renderer.stop()
    }

    override fun pause() {
        renderer.pause()
    }

    override fun setHeatOptions(heatOptions: HeatOptions) {
        renderer.setHeatOptions(heatOptions.toEngineHeatOptions())
    }

    override fun setFloorPlan(floorPlanWrapper: FloorPlanWrapper) {
        renderer.setFloorPlan(floorPlanWrapper.toEngineFloorPlanWrapper())
    }

    /**
     * Both this and the public snapLength reach the same editor call, so either path gives the
     * same result.
     */
    override fun trySnapLength(length: Double, keepAngles: Boolean): Boolean {
        return snapLength(length, keepAngles)
    }

    /**
     * Returns the wrapped PlanEditor typed as Any, so callers must cast it to use it.
     */
    override fun getRenderer(): Any = renderer

    override fun placeObstacle(
        objectType: PlanObjectTypeModel,
        obstacleSize: DrawingSizeData,
        completionCallback: TutorialCallback
    ) {
        // The requested obstacle size is passed to the editor as its maximum size.
        renderer.placeObstacle(
            objectType = objectType.toEngineObjectType(),
            maxSize = obstacleSize.toEngineDrawingSize(),
            completionCallback = CompletionCallbackAdapter(completionCallback)
        )
    }

    override fun setInteractionMode(interactionMode: InteractionMode) {
        renderer.setInteractionMode(interactionMode.toEngineInteractionMode())
    }

    override fun setRenderingMode(renderingMode: HeaderBar) {
        renderer.setRenderingMode(renderingMode.toEngineRenderingMode())
    }

    /**
     * Passes on the editor's success flag unchanged.
     */
    override fun resizeDrawing(drawingSize: DrawingSizeData): Boolean {
        return renderer.resizeDrawing(drawingSize.toEngineDrawingSize())
    }

    override fun setUndoStack(undoStack: FloorPlanLayers) {
        renderer.setUndoStack(undoStack.toEngineUndoStack())
    }

    /**
     * The converters are stateless, so one instance serves every observable this adapter builds.
     */
    private object ItemConverter : (DrawingFloorPlan) -> DrawingFloorPlanData {
        override fun invoke(item: DrawingFloorPlan): DrawingFloorPlanData {
            return item.toDrawingFloorPlanData()
        }
    }

    private object ShapeConverter : (FloorPlanState) -> FloorPlanStateData {
        override fun invoke(items: FloorPlanState): FloorPlanStateData {
            return items.toFloorPlanStateData()
        }
    }

    fun snapLength(length: Double, keepAngles: Boolean) : Boolean = renderer.snapLength(length, keepAngles)

    override val currentSelection: FloorPlanItem?
        get() = renderer.currentSelection?.toFloorPlanItem()

    override fun clearSelection2() {
        renderer.clearSelection2()
    }

    /**
     * The stack is converted again on every read, and nothing is cached here.
     */
    override val undoStack: FloorPlanLayers
        get() = renderer.undoStack.toFloorPlanLayers()

    override fun rotate(toRadians: Double): Boolean {
        return renderer.rotate(toRadians)
    }

    override fun showLoading() {
        renderer.showLoading()
    }

    /**
     * Success maps to onStepComplete. The error code is forwarded to onHoleTapped unchanged.
     */
    private class CompletionCallbackAdapter(private val callback: TutorialCallback) : OperationListener {
        override fun onSuccess() {
            callback.onStepComplete()
        }

        override fun onError(errorCode: Int) {
            callback.onHoleTapped(errorCode)
        }

    }
}
