/*
 * The two states an area card can be in: FloorPlanArea sets WITH_PLAN and ProjectArea sets
 * WITHOUT_PLAN.
 */
package app.floorplan;

public enum AreaState {
    WITH_PLAN,
    WITHOUT_PLAN;
}
