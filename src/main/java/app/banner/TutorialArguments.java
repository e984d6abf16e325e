/*
 * Immutable value that carries what the tutorial presenter needs at start: the plan view to show,
 * a stream of edit modes and the phase the tutorial runs in.
 */
package app.banner;

import app.view2.PlanView;
import floorplan.edit.EditMode;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public class TutorialArguments {
    private final SCRATCHObservable<EditMode> events;
    private final TutorialPhase phase;
    private final PlanView plan;

    /**
     * TutorialPresenter uses OBJECT_ADDED to choose both its "seen" preference key and the flag it
     * passes when showing the plan; the other two phases share the same behaviour.
     */
    public enum TutorialPhase {
        FIRST_TIME,
        MANUAL,
        OBJECT_ADDED
    }

    public TutorialArguments(PlanView plan2, SCRATCHObservable<EditMode> events2, TutorialPhase phase2) {
        this.plan = plan2;
        this.events = events2;
        this.phase = phase2;
    }

    public TutorialPhase getPhase() {
        return this.phase;
    }

    public PlanView getPlan() {
        return this.plan;
    }

    public SCRATCHObservable<EditMode> getEvents() {
        return this.events;
    }
}
