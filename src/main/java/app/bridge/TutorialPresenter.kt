package app.bridge

import app.floorplan5.TutorialState
import app.rx.map
import app.view2.PlanView
import app.view2.ScreenNavigator
import com.dralanor.scratch.core.event.SCRATCHObservable
import com.solvodex.app.renderer.RendererDataManager
import tutorial.TutorialView

class TutorialPresenter(private val tutorialController: TutorialView) : ScreenNavigator {

    /**
     * As a getter, every read builds a new observable chain from the controller's state.
     */
    override val tutorialEvents: SCRATCHObservable<TutorialState>
        get() = tutorialController
            .state
            .map { it.toCoreSurface() }
            .toObservable()

    override fun showMessage(name: String) {
        tutorialController.setToolBarState(name)
    }

    override fun start(renderer: PlanView, startAtObjectStep: Boolean) {
        // The cast throws ClassCastException if the renderer's controller is not a
        // RendererDataManager.
        tutorialController.start(renderer.controller as RendererDataManager, startAtObjectStep)
    }

    override fun dismiss() {
        tutorialController.dismiss()
    }
}
