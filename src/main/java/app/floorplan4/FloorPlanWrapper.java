/*
 * Serializable pairing of a floor plan item with its measurement system.
 */
package app.floorplan4;

import app.plan.MeasurementSystem2;

import java.io.Serializable;

public interface FloorPlanWrapper extends Serializable {

   MeasurementSystem2 getMeasurementSystem();

   FloorPlanItem getFloorPlan();

}
