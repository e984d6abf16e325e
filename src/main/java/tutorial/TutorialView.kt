/*
 * Tutorial contract over TouchBehavior: start with a PlanController, feed toolbar modes, observe
 * state, then dismiss.
 */
package tutorial

import app.touch.TouchBehavior
import floorplan.drawing.PlanController
import org.reactivestreams.Publisher

interface TutorialView : TouchBehavior {
  val state: Publisher<TutorialState>

  fun start(rendererDataManager: PlanController, startAtObjectStep: Boolean)

  fun dismiss()

  fun setToolBarState(toolBarState: String)
}
