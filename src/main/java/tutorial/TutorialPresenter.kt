/*
 * Runs a floor plan tutorial as a state machine over named step handlers. Plan items, combined
 * with the toolbar mode, reach the current handler; once it accepts the mode, a timer starts a
 * subscription that, on the next distinct plan, resets the step and moves to its successor,
 * passing context and publishing a new TutorialState. The current handler is always the one named
 * by the latest published state, and touches and hint types go to it. start must run first, since
 * only it sets rendererDataManager, and dismiss cancels the subscription scopes and clears the
 * touch handler.
 */
package tutorial

import renderer.VibrationService
import app.cancel.CancelScope
import app.drawing.DrawingFloorPlan
import app.drawing2.InteractionModes
import app.drawing3.MeasurementConverter
import app.drawing3.ScaledDimensions
import app.drawing3.optional
import app.pairwise.combineLatest
import app.rx.SubjectFactory
import app.rx.ValueSubject
import app.rx.distinct
import app.rx.pairwise
import app.rx.subscribeWith
import app.rx.toSafeObservable
import com.dralanor.trikot.foundation.timers.Timer
import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint
import floorplan.drawing.PlanController
import floorplan.tool.CompleteStep
import floorplan.tool.ExtrudeWallStep
import floorplan.tool.MoveWallStep
import floorplan.tool.NotStartedStep
import floorplan.tool.OpenResizeObjectStep
import floorplan.tool.OpenResizeWallStep
import floorplan.tool.OpenRotateObjectStep
import floorplan.tool.RejoinWallStep
import floorplan.tool.ResizeObjectStep
import floorplan.tool.RotateObjectTool
import floorplan.tool.RotateWithInputTool
import floorplan.tool.SelectObjectTool
import floorplan.tool.SelectPointTool
import floorplan.tool.SelectSubWallTool
import floorplan.tool.SelectWallTool
import floorplan.tool.SplitWallTool
import floorplan.tool.UndoTool
import floorplan.tool.WallResizeTool
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration
import moment.Moment
import org.reactivestreams.Publisher
import com.dralanor.trikot.foundation.timers.TimerFactory

/**
 * Set as the plan controller's touch handler by start and cleared by dismiss; mode MOBILE only
 * changes the branch taken after OBJECT_ROTATE.
 */
@ExperimentalTime
class TutorialPresenter(
    dimensionsConfig: ScaledDimensions,
    private val vibrationService: VibrationService,
    private val timerFactory: TimerFactory,
    private val mode: String
) : TutorialView {
  /**
   * One handler instance per step name for the whole tutorial, so subscribeStep can compare
   * handlers by identity; every name nextStep returns is a key here.
   */
  private val steps: Map<String, TutorialStepHandler> =
      mapOf(
          "NOT_STARTED" to NotStartedStep(dimensionsConfig), "SELECT_WALL" to SelectWallTool(dimensionsConfig),
          "MOVE_WALL" to MoveWallStep(dimensionsConfig), "SPLIT_WALL" to SplitWallTool(dimensionsConfig),
          "SELECT_SUB_WALL" to SelectSubWallTool(dimensionsConfig), "EXTRUDE_WALL" to ExtrudeWallStep(dimensionsConfig),
          "UNDO" to UndoTool(dimensionsConfig), "SELECT_POINT" to SelectPointTool(dimensionsConfig),
          "REJOIN_WALL" to RejoinWallStep(dimensionsConfig), "OPEN_RESIZE_WALL" to OpenResizeWallStep(dimensionsConfig),
          "RESIZE_WALL" to WallResizeTool(dimensionsConfig, Moment), "COMPLETE" to CompleteStep(dimensionsConfig),
          "OBJECT_SELECT" to SelectObjectTool(dimensionsConfig), "OBJECT_OPEN_RESIZE" to OpenResizeObjectStep(dimensionsConfig),
          "OBJECT_OPEN_ROTATE" to OpenRotateObjectStep(dimensionsConfig), "OBJECT_ROTATE" to RotateObjectTool(dimensionsConfig),
          "OBJECT_ROTATE_WITH_INPUT" to RotateWithInputTool(dimensionsConfig), "OBJECT_RESIZE" to ResizeObjectStep(dimensionsConfig, Moment))

  /**
   * Starts at InteractionModes.main, so it already holds a value when start combines it with the
   * plan items.
   */
  private val toolBarState: ValueSubject<String> = SubjectFactory.behaviorSubject(InteractionModes.main)
  /**
   * Its tutorialStep selects the current handler, and every write is published through stateFlow.
   */
  private var stateSubject: ValueSubject<TutorialState> =
      SubjectFactory.behaviorSubject(TutorialState("NOT_STARTED"))
  /**
   * Set only by start; reaching it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var rendererDataManager: PlanController
  private var subscriptions = CancelScope()
  private var stepSubscriptions = CancelScope()
  private var floorPlanSubscriptions = CancelScope()
  /**
   * Non-null from scheduling until performStep clears it, even after the timer fires, so
   * onToolBarState ignores emissions throughout.
   */
  private var timer: Timer? by optional()
  private var startAtObjectStep = false
  private val stateFlow: Publisher<TutorialState> = stateSubject.toSafeObservable()

  /**
   * NOT_STARTED to SELECT_WALL and COMPLETE to NOT_STARTED stay silent, while NOT_STARTED to
   * OBJECT_SELECT vibrates.
   */
  private fun vibrateOnStep(nextStep: String) {
    if (nextStep != "NOT_STARTED" && nextStep != "SELECT_WALL") {
      vibrationService.vibrate()
    }
  }

  private fun cancelTimer() {
    timer?.cancel()
    timer = null
  }

  /**
   * Keeps the step name but returns the holes, indices, custom holes and keyboard flag to their
   * defaults; does nothing when no state is held.
   */
  private fun resetStepState() {
    val stepState = stateSubject.value
    stepState?.let { stateSubject.value = TutorialState(it.tutorialStep) }
  }

  private fun currentStepName(): String = stateSubject.value?.tutorialStep ?: "NOT_STARTED"

  private fun currentHandler(): TutorialStepHandler? {
    return steps[currentStepName()]
  }

  /**
   * The successor gets the outgoing handler's context, updates the renderer and publishes its
   * state, which makes it current; clearing timer without cancelling lets onToolBarState react
   * again.
   */
  private fun performStep(drawingFloorPlan: DrawingFloorPlan, stepHandler: TutorialStepHandler, rendererDataManager: PlanController) {
    stepHandler.attach(rendererDataManager)
    val nextStep = nextStep(drawingFloorPlan, currentStepName())
    val next = steps[nextStep] ?: return
    val context = stepHandler.createContext(drawingFloorPlan)
    next.setContext(context)
    vibrateOnStep(nextStep)
    next.updateRenderer(rendererDataManager, drawingFloorPlan)
    stateSubject.value = next.createState(drawingFloorPlan)
    timer = null
  }

  // Order in which the tutorial steps follow each other
  private fun nextStep(drawingFloorPlan: DrawingFloorPlan, currentStep: String): String {
    // Example: RESIZE_WALL on a valid plan in MOBILE mode continues through OBJECT_SELECT,
    // OBJECT_OPEN_ROTATE, OBJECT_ROTATE, OBJECT_OPEN_RESIZE, OBJECT_RESIZE and COMPLETE; other
    // modes add OBJECT_ROTATE_WITH_INPUT after OBJECT_ROTATE. An unknown name throws
    // IllegalStateException.
    return when (currentStep) {
      "NOT_STARTED" -> if (shouldStartAtObjectStep(drawingFloorPlan)) "OBJECT_SELECT" else "SELECT_WALL"
      "SELECT_WALL" -> "MOVE_WALL"
      "MOVE_WALL" -> "SPLIT_WALL"
      "SPLIT_WALL" -> "SELECT_SUB_WALL"
      "SELECT_SUB_WALL" -> "EXTRUDE_WALL"
      "EXTRUDE_WALL" -> "UNDO"
      "UNDO" -> "SELECT_POINT"
      "SELECT_POINT" -> "REJOIN_WALL"
      "REJOIN_WALL" -> "OPEN_RESIZE_WALL"
      "OPEN_RESIZE_WALL" -> "RESIZE_WALL"
      "RESIZE_WALL" -> if (drawingFloorPlan.isValid) "OBJECT_SELECT" else "COMPLETE"
      "COMPLETE" -> "NOT_STARTED"
      "OBJECT_SELECT" -> "OBJECT_OPEN_ROTATE"
      "OBJECT_OPEN_ROTATE" -> "OBJECT_ROTATE"
      "OBJECT_ROTATE" -> if (mode == "MOBILE") "OBJECT_OPEN_RESIZE" else "OBJECT_ROTATE_WITH_INPUT"
      "OBJECT_OPEN_RESIZE" -> "OBJECT_RESIZE"
      "OBJECT_RESIZE" -> "COMPLETE"
      "OBJECT_ROTATE_WITH_INPUT" -> "OBJECT_OPEN_RESIZE"
      else -> error("Unknown step $currentStep")
    }
  }

  /**
   * Each distinct plan emission resets the step, then advances, while stepHandler is still the
   * current step. Each call replaces the previous step subscription; dismiss cancels the last one.
   */
  private fun subscribeStep(stepHandler: TutorialStepHandler, planController: PlanController) {
    stepSubscriptions.cancel()
    stepSubscriptions = CancelScope()
    planController.itemsStream.distinct().subscribeWith(stepSubscriptions) {
      // Once performStep publishes the next step, later emissions here are ignored, although the
      // subscription stays open.
      if (currentHandler() !== stepHandler) return@subscribeWith
      resetStep(it)
      performStep(it, stepHandler, planController)
    }
  }

  private fun observeFloorPlan() {
    floorPlanSubscriptions.cancel()
    floorPlanSubscriptions = CancelScope()
    // Each distinct plan emission resets whichever step is current.
    rendererDataManager.itemsStream.distinct().subscribeWith(floorPlanSubscriptions) { resetStep(it) }
  }

  /**
   * When this is false, the tutorial begins at SELECT_WALL.
   */
  private fun shouldStartAtObjectStep(drawingFloorPlan: DrawingFloorPlan) = startAtObjectStep && drawingFloorPlan.isValid

  /**
   * If the handler accepts the mode, it is activated and, after delay ms, the plan is watched for
   * the transition; if it rejects the mode, the step is reset when the handler allows it.
   */
  private fun onToolBarState(drawingFloorPlan: DrawingFloorPlan, toolBarState: String) {
    if (timer != null) return
    val currentHandler = currentHandler() ?: return
    if (currentHandler.onToolBarState(drawingFloorPlan, toolBarState)) {
      cancelTimer()
      val delay = currentHandler.delay
      // A delay of 0 keeps the holes; a delay of 300, for example, clears them now and subscribes
      // 300 ms later.
      if (delay > 0) {
        resetStepState()
      }
      currentHandler.activate(rendererDataManager)
      timer = timerFactory.single(delay.toDuration(DurationUnit.MILLISECONDS)) {
        subscribeStep(currentHandler, rendererDataManager)
      }
    } else if (currentHandler.canReset(drawingFloorPlan)) {
      resetStep(drawingFloorPlan)
    }
  }

  /**
   * Used by the step and plan subscriptions and by rejected toolbar modes; it resets the current
   * handler and republishes its state for this plan.
   */
  private fun resetStep(drawingFloorPlan: DrawingFloorPlan) {
    val currentHandler = currentHandler() ?: return
    currentHandler.reset(rendererDataManager)
    stateSubject.value = currentHandler.createState(drawingFloorPlan)
  }

  /**
   * Empty when the step name has no handler.
   */
  override fun getTouchResultTypes(): List<TutorialHint> {
    val currentHandler = currentHandler() ?: return emptyList()
    return currentHandler.holes ?: emptyList()
  }

  override fun setToolBarState(toolBarState: String) {
    this.toolBarState.value = toolBarState
  }

  /**
   * False when no handler matches; otherwise the current step decides.
   */
  override fun isResultAccepted(touchEventResult: TouchEventResult): Boolean {
    val currentHandler = currentHandler() ?: return false
    return currentHandler.handleTouch(touchEventResult)
  }

  /**
   * Drag and tap are always off while this presenter is the touch behaviour.
   */
  override val isDragEnabled: Boolean get() = false

  /**
   * Cancels all three scopes, clears the touch handler, then calls paste before copy; start must
   * have run.
   */
  override fun dismiss() {
    subscriptions.cancel()
    stepSubscriptions.cancel()
    floorPlanSubscriptions.cancel()
    rendererDataManager.setTouchHandler(null)
    rendererDataManager.paste()
    rendererDataManager.copy()
  }

  override val state: Publisher<TutorialState>
    get() = stateFlow

  override val isTapEnabled: Boolean get() = false

  /**
   * Installs this presenter as touch handler between copy and undo, then adds the toolbar and size
   * subscriptions to subscriptions.
   */
  override fun start(rendererDataManager: PlanController, startAtObjectStep: Boolean) {
    this.rendererDataManager = rendererDataManager
    this.startAtObjectStep = startAtObjectStep
    rendererDataManager.copy()
    rendererDataManager.setTouchHandler(this)
    rendererDataManager.undo()
    combineLatest(rendererDataManager.itemsStream, toolBarState).subscribeWith(subscriptions) { (first, second) ->
      onToolBarState(first, second)
    }
    // The floor plan is observed again only when both width and height changed by more than 1
    rendererDataManager.sizeStream.pairwise().toSafeObservable()
        .subscribeWith(subscriptions) { (previous, next) ->
          val previousWidth = previous?.width ?: 0.0
          // A missing previous size counts as zero width and zero height.
          val previousHeight = previous?.height ?: 0.0
          if (!MeasurementConverter.isWithin(previousWidth, next.width, 1.0) &&
              !MeasurementConverter.isWithin(previousHeight, next.height, 1.0)) {
            // Each call replaces the previous plan subscription.
            observeFloorPlan()
          }
        }
  }
}
