/*
 * Defines one tutorial step. onToolBarState decides whether to advance and activate runs before a
 * delay; then, on the next plan, reset and createState run, followed by attach and createContext
 * on the outgoing step and setContext, updateRenderer and createState on the next.
 */
package tutorial

import app.drawing.DrawingFloorPlan
import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint
import floorplan.drawing.PlanController

interface TutorialStepHandler {

  fun attach(planController: PlanController)

  fun activate(planController: PlanController)

  /**
   * Milliseconds before the plan subscription starts; above zero, the presenter first clears the
   * state's holes.
   */
  val delay: Long

  fun onToolBarState(
      drawingFloorPlan: DrawingFloorPlan,
      toolBarState: String
  ): Boolean

  fun reset(planController: PlanController)

  fun canReset(drawingFloorPlan: DrawingFloorPlan): Boolean

  fun handleTouch(touchEventResult: TouchEventResult): Boolean

  fun updateRenderer(
      planController: PlanController,
      drawingFloorPlan: DrawingFloorPlan
  )

  fun setContext(tutorialStepContext: TutorialStepContext)

  fun createState(drawingFloorPlan: DrawingFloorPlan): TutorialState

  fun createContext(drawingFloorPlan: DrawingFloorPlan): TutorialStepContext

  val holes: List<TutorialHint>
}
