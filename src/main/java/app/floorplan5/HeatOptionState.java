/*
 * Read-only heat options and heat settings, held and copied by CurrentSelection.
 */
package app.floorplan5;

import app.floorplan4.FloorPlanElementType;
import app.plan.HeatOptions;

public interface HeatOptionState {
  
  HeatOptions getHeatOptions();
  
  FloorPlanElementType getHeatSettings();
}
