/*
 * Bridges the app's plan-view interfaces to the drawing engine and to its reactive and coroutine
 * types. EditorRendererAdapter turns each PlanView call into one PlanEditor call, converting
 * values with toCore/toCommon on the way. RendererFactory builds that adapter and its siblings
 * from one shared RendererFacade. The remaining helpers move streams and results between
 * SCRATCHObservable, Publisher, Flow, Promise, StateData and Resource. Conversions run per call or
 * per emission and keep no cached copy.
 */
package app.bridge

import app.drawing.DrawingFloorPlan
import app.floorplan.state.FloorPlanState
import app.floorplan5.ContentImageType
import app.floorplan4.FloorPlanElementType
import app.floorplan4.FloorPlanItem
import app.floorplan4.FloorPlanLayers
import app.floorplan4.FloorPlanWrapper
import app.floorplan4.FloorType
import app.floorplan5.DrawingFloorPlanData
import app.floorplan5.DrawingSizeData
import app.floorplan5.FloorPlanStateData
import app.floorplan5.InteractionMode
import app.floorplan5.PlanObjectTypeModel
import app.floorplan5.TutorialCallback
import app.plan.HeatOptions
import app.rx.filter
import app.rx.map
import app.view2.PlanView
import com.dralanor.scratch.core.event.SCRATCHObservable
import floorplan.drawing.CanvasLayer
import floorplan.drawing.PlanEditor
import app.drawing2.OperationListener

/**
 * Adapts PlanEditor to PlanView. Values are converted between app and engine types on each call,
 * and the adapter keeps no state of its own. The canvas side (CanvasLayer) is the editor's own.
 */
class EditorRendererAdapter(private val renderer: PlanEditor) : PlanView, CanvasLayer by renderer {
    /**
     * A null size from the editor stays null because of the safe call; toCore runs only on a
     * present value. The other nullable getters follow the same pattern.
     */
    override fun getDrawingSize(): DrawingSizeData? = renderer.size?.toCore()

    override fun clearSelection() {
        renderer.refresh()
    }

    /**
     * Each item the editor emits is mapped to DrawingFloorPlanData by the shared ItemConverter
     * instance. toObservable from ObservableKt then turns the stream into a SCRATCHObservable that
     * subscribes only while connected.
     */
    override fun observeDrawingData(): SCRATCHObservable<DrawingFloorPlanData> {
        return renderer.itemsStream
            .map(ItemConverter)
            .toObservable()
    }

    override fun getLength(): Double? = renderer.rotation

    override fun getFloorType(): FloorType? = renderer.floorMode?.toCore()

    override fun getNextSize(isWidthResized: Boolean): DrawingSizeData? {
        return renderer.getResizedSize(isWidthResized)?.toCore()
    }

    override fun isRightOpened(): Boolean = renderer.isEmpty

    override fun getRotation(): Int? = renderer.selectedIndex

    override fun observeState(): SCRATCHObservable<FloorPlanStateData> {
        // The !! throws NullPointerException here, when the method is called, if the editor has no
        // events stream. The filter drops null states before ShapeConverter sees them, which is
        // what keeps the !! inside ShapeConverter from throwing.
        return renderer.eventsStream!!
            .filter { it != null }
            .map(ShapeConverter)
            .toObservable()
    }

    override fun getLockedSize(): DrawingSizeData? = renderer.minimumSize?.toCore()

    override fun setRightOpened(isMirrored: Boolean) {
        renderer.mirror(isMirrored)
    }

    override fun getElementType(): FloorPlanElementType? = renderer.selection?.toCore()

    override fun beginEdit() {
        renderer.redo()
    }

    override fun addPoint() {
        renderer.flip()
    }

    override fun deletePoint() {
        renderer.recalculate()
    }

    override fun redo() {
        renderer.lock()
    }

    override fun setHeatOptions(heatOptions: HeatOptions) {
        renderer.setHeatOptions(heatOptions.toCommon())
    }

    override fun setFloorPlan(floorPlanWrapper: FloorPlanWrapper) {
        renderer.setFloorPlan(floorPlanWrapper.toCommon())
    }

    override fun resize(length: Double, keepAngles: Boolean): Boolean {
        // Goes through the public snapLength, so both entry points reach stretchWall the same way
        // and return its Boolean.
        return snapLength(length, keepAngles)
    }

    /**
     * Returns the editor object itself rather than a copy or a converted value.
     */
    override fun getSnapshot(): Any = renderer

    override fun showObjectType(
        objectType: PlanObjectTypeModel,
        obstacleSize: DrawingSizeData,
        completionCallback: TutorialCallback
    ) {
        // The tutorial callback is wrapped so that the editor's OperationListener results reach
        // it.
        renderer.addObject(
            objectType.toCommon(),
            obstacleSize.toCommon(),
            CompletionCallbackAdapter(completionCallback)
        )
    }

    override fun setInteractionMode(interactionMode: InteractionMode) {
        renderer.setInteractionMode(interactionMode.toCommon())
    }

    override fun showContentImage(renderingMode: ContentImageType) {
        renderer.setRenderingMode(renderingMode.toCommon())
    }

    override fun tryApply(drawingSize: DrawingSizeData): Boolean {
        return renderer.fitsSize(drawingSize.toCommon())
    }

    override fun setLayers(undoStack: FloorPlanLayers) {
        // Assigns the converted layers to the editor's undoStack property; getLayers reads the
        // same property back through toCore.
        renderer.undoStack = undoStack.toCommon()
    }

    /**
     * A stateless singleton, so observeDrawingData reuses one function object on every call.
     */
    private object ItemConverter : (DrawingFloorPlan) -> DrawingFloorPlanData {
        override fun invoke(item: DrawingFloorPlan): DrawingFloorPlanData {
            return item.toCore()
        }
    }

    /**
     * Declared to take a nullable state so it fits the filtered stream. It relies on the filter in
     * observeState having removed nulls.
     */
    private object ShapeConverter : (FloorPlanState?) -> FloorPlanStateData {
        override fun invoke(items: FloorPlanState?): FloorPlanStateData {
            return items!!.toCore()
        }
    }

    fun snapLength(length: Double, keepAngles: Boolean) : Boolean = renderer.stretchWall(length, keepAngles)

    override fun getFloorPlan(): FloorPlanItem? = renderer.floorPlan?.toCore()

    override fun undo() {
        renderer.dispose()
    }

    override fun getLayers(): FloorPlanLayers = renderer.undoStack.toCore()

    override fun rotate(toRadians: Double): Boolean {
        return renderer.rotate(toRadians)
    }

    override fun showLoading() {
        renderer.copy()
    }

    /**
     * Success becomes onStepComplete. An error passes its integer code to onHoleTapped unchanged.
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
