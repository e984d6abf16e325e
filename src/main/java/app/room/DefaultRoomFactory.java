/*
 * Creates new room plans stamped with the current time, a generated unique id and an empty undo
 * history, and supplies the localized default room name.
 */
package app.room;

import app.content.IdGenerator;

import app.floorplan4.FloorPlanItem;
import app.floorplan4.FloorPlanLayers;

import app.localization2.Localizer;

import app.platform.LocalizationKey;

import app.plan.MeasurementSystem2;
import app.plan.Plan;
import app.plan.PlanImpl;

import app.settings.SettingsService;

import time.Clock;

import java.util.Stack;

public class DefaultRoomFactory implements RoomFactory {
    private final Clock clock;
    private final Localizer resources;
    private final IdGenerator session;

    public DefaultRoomFactory(Clock clock,Localizer resources,IdGenerator session,SettingsService preferences) {
        this.clock = clock;
        this.resources = resources;
        this.session = session;
    }

    @Override
    public Plan createRoom(String name, FloorPlanItem floorPlanItem, MeasurementSystem2 measurementSystem) {
        // The clock is read once, so a new room's creation and modification dates are equal; a
        // clock at 5000 ms gives 5000 for both.
        Long time = clock.now().getTime();
        // The name argument is stored through setProjectId, and the undo layers start as two new
        // empty stacks.
        return PlanImpl.builder()
                .setFloorPlan(floorPlanItem)
                .setProjectId(name)
                .setCreationDate(time)
                .setModificationDate(time)
                .setMeasurementSystem(measurementSystem)
                .setUniqueId(session.generate())
                .setUndoStack(FloorPlanLayers.create(new Stack(), new Stack()))
                .build();
    }

    @Override
    public String getDefaultName() {
        return this.resources.translate(LocalizationKey.ROOM_DEFAULT_NAME);
    }
}
