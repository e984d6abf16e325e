/*
 * Read-only view of a plan list: its area cards, plus the hidden flag it takes from Hidable.
 */
package app.floorplan;

import java.util.List;

import app.binding.model.Hidable;

public interface PlanListContent extends Hidable {

    List<AreaContent> getPlans();


}
