/*
 * Implements ScreenNavigator on a TutorialView: state is exposed as an observable of converted
 * tutorial states, showMessage sets the toolbar state, and showView starts the tutorial on the
 * renderer's snapshot.
 */
package app.bridge

import app.floorplan5.TutorialState
import app.rx.map
import app.view2.PlanView
import app.view2.ScreenNavigator
import com.dralanor.scratch.core.event.SCRATCHObservable
import floorplan.drawing.PlanController
import tutorial.TutorialView

class TutorialPresenter(private val tutorialController: TutorialView) : ScreenNavigator {

    /**
     * Each call builds a new mapped observable from the controller's state.
     */
    override fun observeTutorialState(): SCRATCHObservable<TutorialState> = tutorialController
            .state
            .map { it.toCore() }
            .toObservable()

    override fun showMessage(name: String) {
        tutorialController.setToolBarState(name)
    }

    override fun showView(renderer: PlanView, startAtObjectStep: Boolean) {
        // The cast throws ClassCastException if the renderer's snapshot is not a
        // PlanController.
        tutorialController.start(renderer.snapshot as PlanController, startAtObjectStep)
    }

    override fun dismiss() {
        tutorialController.dismiss()
    }
}
