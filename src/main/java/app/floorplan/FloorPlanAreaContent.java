/*
 * Area card that reports the user's choice of a plan to a listener registered through setHandler.
 */
package app.floorplan;

import app.plan.Plan;

public interface FloorPlanAreaContent extends AreaContent {
    void setHandler(PlanSelectionListener handler);

    interface PlanSelectionListener {
        void onPlanSelected(Plan plan);
    }
}
