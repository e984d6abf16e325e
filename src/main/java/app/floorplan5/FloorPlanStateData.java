/*
 * Read-only pair of selection and action flags that FloorPlanState copies.
 */
package app.floorplan5;

public interface FloorPlanStateData {
  
  CurrentSelectionData getCurrentSelection();
  
  ToggleFlags getActionsAllowed();
}
