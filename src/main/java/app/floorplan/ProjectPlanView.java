/*
 * Contract for the plan section: it accepts estimate updates and a listener that receives
 * add-plan, plan-selection and dismiss events.
 */
package app.floorplan;

import app.estimate.Estimate;
import app.plan.Plan;

public interface ProjectPlanView extends RoomDetailsContent {

    public void setListener(ProjectPlanListener listener);

    public void onEstimatorUpdate(Estimate estimate);

    public static interface ProjectPlanListener {

        public void onAddPlanClicked();

        public void onItemSelected(Plan plan);

        public void onDismissed();
    }

}
