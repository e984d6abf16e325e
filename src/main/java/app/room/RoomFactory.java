/*
 * Contract for creating a room plan and supplying the default room name.
 */
package app.room;

import app.floorplan4.FloorPlanItem;
import app.plan.MeasurementSystem2;
import app.plan.Plan;

public interface RoomFactory {
    Plan createRoom(String section,FloorPlanItem rectangle,MeasurementSystem2 measure);

    String getDefaultName();
}
