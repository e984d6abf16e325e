/*
 * Read-only view of the single flag that DrawingFloorPlan stores and copies.
 */
package app.floorplan5;

public interface DrawingFloorPlanData {
  
  Boolean getHasObjectsAndNoWallConstrainedObjects();
}
