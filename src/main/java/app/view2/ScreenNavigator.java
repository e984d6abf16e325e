/*
 * Navigation surface: exposes tutorial state as an observable, shows messages, presents a PlanView
 * flagged as initial or not, and dismisses itself.
 */
package app.view2;

import app.floorplan5.TutorialState;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface ScreenNavigator {
    SCRATCHObservable<TutorialState> observeTutorialState();

    void showMessage(String message);

    void showView(PlanView renderer, boolean initial);

    void dismiss();
}
