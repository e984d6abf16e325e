/*
 * Drives a 2D floor plan editor by connecting an editing model (drawingDataManager), a canvas
 * controller, a touch handler and a renderer behind the PlanEditor interface. Touches arrive in
 * onTouchEvent, are interpreted by the touch handler and then applied, vibrated, logged and turned
 * into a new published state in a fixed order in handleTouchEventResult. setCanvasRects is the
 * drawing path: it updates the visible rect, advances queued focus animations, converts and
 * renders the plan, then publishes the plan with its selection in screen coordinates. Editing
 * calls change the model, rebuild the FloorPlanState that eventsStream emits, and end with
 * invalidateDrawing. Edits flagged through hasPendingUndoableChanges are pushed onto the undo
 * history only when a later touch arrives that is not continueEdit.
 */
package app.draw

import app.animation2.ElementFocusAnimation
import app.animation2.FrameAnimator
import app.animation2.SelectionFocusAnimation
import app.canvas.CanvasController
import app.renderer.PointLabelRenderer
import app.drawing.DrawingFloorPlan
import app.drawing.DrawingFloorPlanElement
import app.drawing3.ScaledDimensions
import app.drawing3.observable
import app.drawing3.optional
import app.floorplan.editor.DrawingPlanEditor
import app.floorplan.state.ActionsAllowed
import app.floorplan.state.FloorPlanState
import app.floorplan.state.FloorPlanStateSource
import app.floorplan.state.SelectionState
import app.floorplan2.FloorPlanConverter
import org.reactivestreams.Publisher
import app.renderer.FloorPlan2DRenderer
import app.renderer.FloorPlan2DRendererFactory
import app.rx.SubjectFactory
import app.rx.ValueSetter
import app.rx.ValueSubject
import app.rx.toSafeObservable
import app.rx.filter
import renderer.AnalyticsService
import renderer.VibrationService
import app.touch.DefaultTouchBehavior
import app.touch.TouchBehavior
import app.touch.TouchHandler
import app.touch.event.TouchAction
import app.touch.event.TouchEvent
import app.touch.event.TouchEventResult
import analytics.events2.AnalyticsEventFactory
import canvas.PointTransform
import app.drawing2.DrawingRect
import app.drawing2.DrawingSize
import app.drawing2.FloorPlan
import app.drawing2.FloorPlanElementType
import app.drawing2.FloorPlanWrapper
import app.drawing2.HeatOptions
import app.drawing2.OperationListener
import app.drawing2.PlanElementKind
import app.drawing2.PlanType
import app.drawing2.PlanObjectDefinition
import app.drawing2.UndoStack
import floorplan.drawing.DrawingDelegate
import floorplan.drawing.PlanEditor
import floorplan.drawing2.ClippedDrawingDelegate
import floorplan.drawing2.ExportKind
import moment.Moment

class FloorPlan2DController(
    private val floorPlan2DRendererFactory: FloorPlan2DRendererFactory,
    private val analyticsService: AnalyticsService,
    private val touchHandler: TouchHandler,
    private val drawingDataManager: DrawingPlanEditor,
    private val canvasManager: CanvasController,
    private val floorPlanPreRenderer: FloorPlanConverter,
    private val vibrationService: VibrationService,
    private val floorPlanStateBuilder: FloorPlanStateSource,
    private val dimensionsConfig: ScaledDimensions,
    private val isDebug: Boolean = false
) : PlanEditor {
    /**
     * onTouchEvent and setScale act only in INTERACTIVE mode, while isInteractive is true for
     * every mode except READ_ONLY.
     */
    private var internalInteractionMode: InteractionMode by observable(InteractionMode.INTERACTIVE)
    private var drawingDelegateInternal: DrawingDelegate by observable(DelegatingCanvas())
    private var renderer: FloorPlan2DRenderer by observable(createRenderer())
    private var touchEventBehavior: TouchBehavior by observable(DefaultTouchBehavior())
    /**
     * Set by mirror, stretchWall, fitsSize and rotate when they succeed, and cleared by
     * clearPendingUndoState once the change has been pushed to the editor's history.
     */
    private var hasPendingUndoableChanges: Boolean by observable(false)

    /**
     * Kept so updateTouchChangeFlag can compare the touch it is handling with the one before it.
     */
    private var previousTouchEventResult: TouchEventResult? by optional()

    /**
     * Holds the latest state, so actionsAllowed and setHeatOptions can read it synchronously as
     * well as publish it through eventsStream.
     */
    private val floorPlanStateFlow: ValueSubject<FloorPlanState?> = SubjectFactory.behaviorSubject()
    /**
     * Set to null at the start of each setCanvasRects and to the transformed plan after rendering;
     * itemsStream drops the nulls.
     */
    private val drawingStateFlow: ValueSubject<DrawingFloorPlan?> = SubjectFactory.createSubject()
    private val pendingChangeFlag: ValueSetter<Boolean> = SubjectFactory.createValueSetter()
    /**
     * Queue of focus animations added by redo and selectAll, advanced by update() in
     * setCanvasRects and cleared when a touch is accepted.
     */
    private val undoManager = FrameAnimator(Moment)

    /**
     * Read anew on each access, so callers that need the same transform for one operation capture
     * it in a local first.
     */
    private val canvasViewport: PointTransform
        get() = canvasManager.transformer
    private val currentFloorPlan: DrawingFloorPlanElement?
        get() = drawingDataManager.drawingFloorPlan.selectedObject
    private val actionsAllowed: ActionsAllowed
        get() = floorPlanStateFlow.value?.actionsAllowed ?: ActionsAllowed()

    /**
     * Reads the canvas's current rendering mode, so the mode has to be set on canvasManager before
     * this runs.
     */
    private fun createRenderer() = floorPlan2DRendererFactory.create(canvasManager.renderingMode)

    private fun refreshRenderer() {
        renderer = createRenderer()
    }

    private fun invalidateDrawing() {
        drawingDelegateInternal.clear()
    }

    private fun applyTouchToPlan(touchEventResult: TouchEventResult) {
        // Writes the touched plan back into the editor after mapping its objects through the
        // viewport. The boolean is true only for the move types; select, resize, rotate, drag and
        // clear types pass false. Types not listed here, such as none or continueEdit, leave the
        // model untouched.
        when (touchEventResult.touchType) {
            TouchAction.rotateWall(),
            TouchAction.selectWallLine(),
            TouchAction.resizeWall(),
            TouchAction.selectWallPoint(),
            TouchAction.clearSelection(),
            TouchAction.selectObjectPoint(),
            TouchAction.resizeLine(),
            TouchAction.selectObjectLine(),
            TouchAction.dragObject(),
            TouchAction.resizeObject() -> {
                val viewport = canvasViewport
                drawingDataManager.applyFloorPlan(
                    touchEventResult.drawingFloorPlan.transformObjects(viewport), false
                )
            }

            // Object selection additionally unlocks windows before the viewport transform is
            // applied.
            TouchAction.selectObject() -> drawingDataManager.applyFloorPlan(
                touchEventResult.drawingFloorPlan.unlockWindows().transformObjects(canvasViewport),
                false
            )

            TouchAction.moveWallPoint(),
            TouchAction.moveWallLine(),
            TouchAction.moveObjectPoint(),
            TouchAction.moveObjectLine(),
            TouchAction.moveObject() -> {
                val viewport = canvasViewport
                drawingDataManager.applyFloorPlan(
                    touchEventResult.drawingFloorPlan.transformObjects(viewport), true
                )
            }
        }
    }

    private fun logTouchAnalytics(touchEventResult: TouchEventResult) {
        // The plan type is read before the switch, so every event carries the type of the plan as
        // it is after applyTouchToPlan.
        val planType = drawingDataManager.drawingFloorPlan.planAttributes.floorPlanType
        // Only point, line and object select and move touches are logged; rotateWall, resizeWall,
        // resizeLine, dragObject, resizeObject and clearSelection produce no event.
        when (touchEventResult.touchType) {
            TouchAction.moveWallPoint() -> analyticsService.track(
                AnalyticsEventFactory.floorPlanMovePointEvent(
                    PlanElementKind.WALL, planType
                )
            )

            TouchAction.selectWallPoint() -> analyticsService.track(
                AnalyticsEventFactory.floorPlanSelectPointEvent(
                    PlanElementKind.WALL, planType
                )
            )

            TouchAction.moveWallLine() -> analyticsService.track(
                AnalyticsEventFactory.floorPlanMoveLineEvent(
                    PlanElementKind.WALL, planType
                )
            )

            TouchAction.selectWallLine() -> analyticsService.track(
                AnalyticsEventFactory.floorPlanSelectLineEvent(
                    PlanElementKind.WALL, planType
                )
            )

            TouchAction.moveObjectPoint() -> analyticsService.track(
                AnalyticsEventFactory.floorPlanMovePointEvent(
                    PlanElementKind.OBJECT, planType
                )
            )

            TouchAction.selectObjectPoint() -> analyticsService.track(
                AnalyticsEventFactory.floorPlanSelectPointEvent(
                    PlanElementKind.OBJECT, planType
                )
            )

            TouchAction.moveObjectLine() -> analyticsService.track(
                AnalyticsEventFactory.floorPlanMoveLineEvent(
                    PlanElementKind.OBJECT, planType
                )
            )

            TouchAction.selectObjectLine() -> analyticsService.track(
                AnalyticsEventFactory.floorPlanSelectLineEvent(
                    PlanElementKind.OBJECT, planType
                )
            )

            TouchAction.selectObject() -> analyticsService.track(
                AnalyticsEventFactory.floorPlanSelectObstacleEvent(
                    PlanElementKind.OBJECT, planType
                )
            )

            TouchAction.moveObject() -> analyticsService.track(
                AnalyticsEventFactory.floorPlanMoveObstacleEvent(
                    PlanElementKind.OBJECT, planType
                )
            )
        }
    }

    private fun playVibrationIfNeeded(touchEventResult: TouchEventResult) {
        // Only the five selection touches vibrate; moves, resizes and everything else are silent.
        when (touchEventResult.touchType) {
            TouchAction.selectWallPoint(),
            TouchAction.selectWallLine(),
            TouchAction.selectObjectLine(),
            TouchAction.selectObjectPoint(),
            TouchAction.selectObject() -> {
                vibrationService.vibrate()
            }

            else -> {}
        }
    }

    // Touch types are compared by identity here.
    private fun clearPendingUndoState(touchType: String) {
        // For example, after rotate() returns true the flag is set; a following selectWallPoint
        // touch pushes the current state once and resets the flag, while a continueEdit touch
        // leaves both as they are. This runs after applyTouchToPlan, so the pushed state already
        // includes that touch.
        if (hasPendingUndoableChanges && touchType !== TouchAction.continueEdit()) {
            drawingDataManager.pushCurrentState()
            hasPendingUndoableChanges = false
        }
    }

    private fun updateTouchChangeFlag(touchType: String) {
        // Must run before previousTouchEventResult is overwritten. If the previous touch was
        // selectObject and the new type is a different instance, say dragObject, the flag is set
        // to true.
        if (previousTouchEventResult?.touchType == TouchAction.selectObject()) {
            if (previousTouchEventResult?.touchType !== touchType) {
                pendingChangeFlag.value = true
            }
        }
    }

    private fun refreshFloorPlanState(force: Boolean) {
        // The state depends on both the editor model and the current touch behavior, so it is
        // rebuilt whenever either could have changed.
        val state = floorPlanStateBuilder.stateFor(drawingDataManager, touchEventBehavior)
        // Emit a default state first so that an equal state is still delivered to observers.
        if (force && floorPlanStateFlow.value == state) {
            floorPlanStateFlow.value = floorPlanStateBuilder.defaultState()
        }
        floorPlanStateFlow.value = state
    }

    private fun handleTouchEventResult(touchEventResult: TouchEventResult) {
        // A result rejected by the current behavior is dropped completely: no vibration, plan
        // change, analytics or state update.
        if (touchEventBehavior.isResultAccepted(touchEventResult)) {
            // Drops any focus animation queued by redo or selectAll, so setCanvasRects stops
            // advancing it once the user touches the plan.
            undoManager.clear()
            playVibrationIfNeeded(touchEventResult)
            // The canvas sees the result before the model is updated, and the state refresh
            // follows both the model change and the analytics.
            canvasManager.onTouchEvent(touchEventResult)
            applyTouchToPlan(touchEventResult)
            logTouchAnalytics(touchEventResult)
            refreshFloorPlanState(false)
            clearPendingUndoState(touchEventResult.touchType)
            updateTouchChangeFlag(touchEventResult.touchType)
            previousTouchEventResult = touchEventResult
        }
    }

    /**
     * Null when nothing is selected.
     */
    override val size: DrawingSize?
        get() = currentFloorPlan?.size

    override val sizeStream: Publisher<DrawingSize>
        get() = canvasManager.visibleSize

    override fun refresh() {
        // When deleteObject is allowed, flips the selection in the editor, republishes state and
        // logs a delete-obstacle event with the plan type as it is after the change.
        if (actionsAllowed.deleteObject) {
            drawingDataManager.flipSelection()
            refreshFloorPlanState(false)
            analyticsService.track(
                AnalyticsEventFactory.deleteObstacleEvent(drawingDataManager.drawingFloorPlan.planAttributes.floorPlanType)
            )
            invalidateDrawing()
        }
    }

    override val rotation: Double?
        get() = drawingDataManager.drawingFloorPlan.selectedRotation

    override val floorMode: PlanType?
        get() = drawingDataManager.drawingFloorPlan.planAttributes.floorPlanType

    override fun getResizedSize(resizingWidth: Boolean) =
        drawingDataManager.stretchSelection(resizingWidth)

    /**
     * Returns the selected element's isMirrored flag, and false when there is no selection.
     */
    override val isEmpty: Boolean
        get() = currentFloorPlan?.isMirrored ?: false

    /**
     * Returns the plan's rotationDegrees value.
     */
    override val selectedIndex: Int?
        get() = drawingDataManager.drawingFloorPlan.rotationDegrees

    override fun addObject(
        planObjectType: PlanObjectDefinition, size: DrawingSize, listener: OperationListener?
    ) {
        // If adding is not allowed, the listener is never called. Otherwise state, analytics and
        // redraw happen only in the success callback, and errors are passed through unchanged.
        if (actionsAllowed.addObject) {
            drawingDataManager.placeObject(planObjectType, size, object : OperationListener {
                override fun onSuccess() {
                    refreshFloorPlanState(false)
                    analyticsService.track(
                        AnalyticsEventFactory.addObjectDoneEvent(
                            planObjectType.type, drawingDataManager.drawingFloorPlan.planAttributes.floorPlanType
                        )
                    )
                    invalidateDrawing()
                    listener?.onSuccess()
                }

                override fun onError(errorCode: Int) {
                    listener?.onError(errorCode)
                }
            })
        }
    }

    override val eventsStream: Publisher<FloorPlanState?>
        get() = floorPlanStateFlow.toSafeObservable()

    /**
     * Setting replaces the editor's undo state and then republishes state and redraws to match it.
     */
    override var undoStack: UndoStack
        get() = drawingDataManager.undoState
        set(undoStack) {
            drawingDataManager.undoState = undoStack
            refreshFloorPlanState(false)
            invalidateDrawing()
        }

    override val minimumSize: DrawingSize?
        get() = drawingDataManager.getSelectionSize()

    /**
     * A successful mirror is only marked as pending; it reaches the undo history at the next touch
     * that is not continueEdit. The redraw happens whatever the result.
     */
    override fun mirror(isMirrored: Boolean): Boolean {
        val mirrored = drawingDataManager.mirror(isMirrored)
        if (mirrored) {
            hasPendingUndoableChanges = true
        }
        invalidateDrawing()
        return mirrored
    }

    override val selection: FloorPlanElementType?
        get() = currentFloorPlan?.type

    override fun setRenderingMode(renderingMode: ExportKind) {
        // The mode is stored before refreshRenderer because createRenderer reads it from
        // canvasManager.
        canvasManager.renderingMode = renderingMode
        refreshRenderer()
    }

    override fun undo() {
        // Delegates to the editor's savePlan, with no state refresh or redraw.
        drawingDataManager.savePlan()
    }

    override fun redo() {
        // Replaces any queued animation with one that focuses the canvas on the current selection;
        // it plays out through undoManager.update() in later setCanvasRects calls.
        this.undoManager.clear()
        this.undoManager.add(
            SelectionFocusAnimation(
                drawingDataManager, canvasManager, dimensionsConfig
            )
        )
        invalidateDrawing()
    }

    override fun setInteractionMode(interactionMode: InteractionMode) {
        internalInteractionMode = interactionMode
    }

    override fun deselectAll() {
        // Forced refresh, so observers get a state emission even when the rebuilt state equals the
        // current one.
        refreshFloorPlanState(true)
        invalidateDrawing()
    }

    override fun setHeatOptions(heatOptions: HeatOptions) {
        val floorPlanState = floorPlanStateFlow.value
        // Does nothing unless the last published state allows editing heat options, which also
        // makes floorPlanState non-null below.
        if (floorPlanState?.actionsAllowed?.editHeatOptions == true) {
            // Read before applyHeatOptions so the analytics use the selection mode that was in
            // effect when the options were set.
            val selectionState = floorPlanState.currentSelection.selectionState
            drawingDataManager.applyHeatOptions(heatOptions)
            val planObjectType = drawingDataManager.drawingFloorPlan.selectedOrder
            val clearance = heatOptions.clearance
            // The event depends on the selected kind and selection mode: a wall with LINE
            // selection logs the all-walls event, any other wall selection the single-wall event,
            // and objects do the same with their object type.
            if (planObjectType.state.value == PlanElementKind.WALL) {
                if (selectionState == SelectionState.LINE) {
                    analyticsService.track(
                        AnalyticsEventFactory.editClearanceAllPlanWallsEvent(
                            clearance
                        )
                    )
                } else {
                    analyticsService.track(
                        AnalyticsEventFactory.editClearanceSinglePlanWallEvent(
                            clearance
                        )
                    )
                }
            } else {
                val objectType = planObjectType.state.objectType
                // An object without an object type logs nothing, but state and redraw still
                // follow.
                if (objectType != null) {
                    if (selectionState == SelectionState.LINE) {
                        analyticsService.track(
                            AnalyticsEventFactory.editClearanceAllObjectWallsEvent(
                                clearance, objectType
                            )
                        )
                    } else {
                        analyticsService.track(
                            AnalyticsEventFactory.editClearanceSingleObjectWallEvent(
                                clearance, objectType
                            )
                        )
                    }
                }
            }
            refreshFloorPlanState(false)
            invalidateDrawing()
        }
    }

    override fun stretchWall(length: Double, keepAngles: Boolean): Boolean {
        // Same deferred-undo pattern as mirror: success only sets the pending flag.
        val stretchWall = drawingDataManager.setWallLength(length, keepAngles)
        if (stretchWall) {
            hasPendingUndoableChanges = true
        }
        invalidateDrawing()
        return stretchWall
    }

    override fun selectAll() {
        // Clears queued animations even when no top element exists, in which case nothing new is
        // queued and no redraw is requested.
        undoManager.clear()
        val element = drawingDataManager.drawingFloorPlan.findTopElement()
        if (element != null) {
            undoManager.add(
                ElementFocusAnimation(
                    element, drawingDataManager, canvasManager, dimensionsConfig
                )
            )
            invalidateDrawing()
        }
    }

    override fun copy() {
        // Empties the editor model, then tells the canvas about the new plan and clears the
        // published drawing so itemsStream emits nothing until the next render.
        drawingDataManager.clear()
        canvasManager.onDrawingChanged(drawingDataManager.drawingFloorPlan)
        drawingStateFlow.value = null
        refreshFloorPlanState(false)
        invalidateDrawing()
    }

    override fun paste() {
        // Brings the editor back to its saved state and republishes state to match.
        drawingDataManager.restoreSavedState()
        refreshFloorPlanState(false)
        invalidateDrawing()
    }

    override fun delete() {
        // Only tells the canvas about the current plan and redraws; the model and published state
        // are not changed.
        canvasManager.onDrawingChanged(drawingDataManager.drawingFloorPlan)
        invalidateDrawing()
    }

    override fun dispose() {
        // Steps the editor back one undo state when it can; the event is logged after the undo, so
        // it carries the restored plan's type.
        if (drawingDataManager.canUndo()) {
            drawingDataManager.undo()
            refreshFloorPlanState(false)
            analyticsService.track(
                AnalyticsEventFactory.floorPlanUndoEvent(
                    drawingDataManager.drawingFloorPlan.planAttributes.floorPlanType
                )
            )
            invalidateDrawing()
        }
    }

    override fun fitsSize(size: DrawingSize): Boolean {
        // Resizes the selection to the given size; only success marks a pending undo entry.
        val fitsSize = drawingDataManager.resizeSelected(size)
        if (fitsSize) {
            hasPendingUndoableChanges = true
        }
        invalidateDrawing()
        return fitsSize
    }

    override fun lock() {
        // Steps the editor forward one redo state when it can, logging with the plan type after
        // the redo.
        if (drawingDataManager.canRedo()) {
            drawingDataManager.redo()
            refreshFloorPlanState(false)
            analyticsService.track(
                AnalyticsEventFactory.floorPlanRedoEvent(
                    drawingDataManager.drawingFloorPlan.planAttributes.floorPlanType
                )
            )
            invalidateDrawing()
        }
    }

    override fun setTouchHandler(touchHandlerBehavior: TouchBehavior?) {
        // A null behavior falls back to a fresh DefaultTouchBehavior, so touchEventBehavior is
        // never null.
        touchEventBehavior = touchHandlerBehavior ?: DefaultTouchBehavior()
    }

    override fun flip() {
        // Gated on addPoint; rotates the selection and logs an add-point event with the plan as it
        // is after the rotation.
        if (actionsAllowed.addPoint) {
            drawingDataManager.rotateSelection()
            refreshFloorPlanState(false)
            analyticsService.track(
                AnalyticsEventFactory.floorPlanAddPointEvent(
                    drawingDataManager.drawingFloorPlan
                )
            )
            invalidateDrawing()
        }
    }

    override fun setDrawingDelegate(drawingDelegate: DrawingDelegate) {
        // Wraps the caller's delegate and rebuilds the renderer, so the next setCanvasRects draws
        // through the new target.
        drawingDelegateInternal = DelegatingCanvas(drawingDelegate)
        refreshRenderer()
    }

    override fun setScale(ratio: Float) {
        // Zoom requires INTERACTIVE mode and a behavior with taps enabled; otherwise the ratio is
        // ignored.
        if (internalInteractionMode == InteractionMode.INTERACTIVE && touchEventBehavior.isTapEnabled) {
            canvasManager.zoom(ratio)
            invalidateDrawing()
        }
    }

    override fun setCanvasRects(canvasSafeRect: DrawingRect, canvasTotalRect: DrawingRect) {
        // Cleared first so that, if this call returns early, the previous frame's plan is not left
        // published.
        drawingStateFlow.value = null

        val canvasVisibilityChanged = canvasManager.updateVisibleRect(
            canvasSafeRect, drawingDataManager.drawingFloorPlan
        )
        // Without a scale nothing is drawn and drawingStateFlow stays null for this call.
        if (!canvasManager.hasScale()) {
            return
        }

        // Called once per render so queued focus animations keep advancing; a true result means an
        // animation still needs another frame.
        val undoAnimationNeedsRedraw = undoManager.update()
        val needsRedraw = undoAnimationNeedsRedraw || canvasVisibilityChanged

        // The model is converted and mapped through the viewport for drawing only; the editor's
        // own plan stays untransformed.
        val renderingFloorPlan = floorPlanPreRenderer.convert(
            drawingDataManager.drawingFloorPlan
        ).transform(canvasViewport)
        // Drawing is clipped to the total canvas rect, while the visible rect above uses the safe
        // rect.
        val clippedDelegate = ClippedDrawingDelegate(drawingDelegateInternal, canvasTotalRect)
        renderer.render(renderingFloorPlan, clippedDelegate)
        if (isDebug) {
            PointLabelRenderer.drawPointMarkers(
                renderingFloorPlan, clippedDelegate, canvasManager
            )
        }

        drawingStateFlow.value = drawingDataManager.drawingFloorPlan.transformSelected(
            canvasViewport
        )
        // Requesting a redraw while an animation is running or the visible area changed keeps
        // frames coming until both settle.
        if (needsRedraw) {
            invalidateDrawing()
        }
    }

    override val isInteractive: Boolean
        get() = internalInteractionMode != InteractionMode.READ_ONLY

    override fun onTouchEvent(touchEvent: TouchEvent) {
        // Touches outside INTERACTIVE mode are ignored. The handler receives the plan with its
        // selection in screen coordinates, matching what was last rendered.
        if (internalInteractionMode == InteractionMode.INTERACTIVE) {
            val item = drawingDataManager.drawingFloorPlan.transformSelected(canvasViewport)
            val touchEventResult = touchHandler.handleTouchEvent(
                touchEvent, item, touchEventBehavior
            )
            handleTouchEventResult(touchEventResult)
            // Any result other than none requests a redraw, even one that touchEventBehavior
            // rejected.
            if (touchEventResult.touchType != TouchAction.none()) {
                invalidateDrawing()
            }
        }
    }

    /**
     * The filter drops every null, so the cast holds for every value that reaches subscribers.
     */
    @Suppress("UNCHECKED_CAST")
    override val itemsStream: Publisher<DrawingFloorPlan>
        get() = drawingStateFlow.filter { it != null } as Publisher<DrawingFloorPlan>

    override val floorPlan: FloorPlan?
        get() = drawingDataManager.getFloorPlanSnapshot()

    override fun recalculate() {
        // The event is logged before movePosition runs, so it carries the plan as it was before
        // the change.
        if (actionsAllowed.deletePoint) {
            analyticsService.track(
                AnalyticsEventFactory.floorPlanDeletePointEvent(
                    drawingDataManager.drawingFloorPlan
                )
            )
            drawingDataManager.movePosition()
            refreshFloorPlanState(false)
            invalidateDrawing()
        }
    }

    override fun rotate(rotationDeltaInRad: Double): Boolean {
        // The angle is in radians; success marks the rotation as pending for the undo history.
        val rotated = drawingDataManager.rotateBy(rotationDeltaInRad)
        if (rotated) {
            hasPendingUndoableChanges = true
        }
        invalidateDrawing()
        return rotated
    }

    override fun setFloorPlan(floorPlanWrapper: FloorPlanWrapper) {
        // The canvas is told about the loaded plan before state is rebuilt, so canvas and
        // published state agree on the new plan.
        drawingDataManager.loadFloorPlan(floorPlanWrapper)
        canvasManager.onDrawingChanged(drawingDataManager.drawingFloorPlan)
        refreshFloorPlanState(false)
        invalidateDrawing()
    }

    override fun update() {
        // Writes back a copy of the plan with nothing selected, using the same false flag as
        // select touches.
        drawingDataManager.applyFloorPlan(
            drawingDataManager.drawingFloorPlan.deselectAll(), false
        )
        refreshFloorPlanState(false)
        invalidateDrawing()
    }
}
