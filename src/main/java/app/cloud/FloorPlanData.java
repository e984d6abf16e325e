/*
 * Read-only contract for floor plan data: the plan item, measurement system, room type and a
 * nested group of four double measurements, each of which, being primitive, can never be null.
 */
package app.cloud;

import app.floorplan3.RoomType;
import app.floorplan4.FloorPlanItem;
import app.plan.MeasurementSystem2;

@SuppressWarnings("all")
public interface FloorPlanData {
    interface Measurements {
        double getHeatedArea();

        double getShowerHeatedArea();

        double getThermostatCableLength();

        double getTiledArea();
    }

    FloorPlanItem getFloorplanData();

    MeasurementSystem2 getMeasurementSystem();

    Measurements getMeasurements();

    RoomType getRoomType();
}
