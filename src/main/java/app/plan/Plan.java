/*
 * Abstract plan model whose DateRange start and end are the creation and modification dates (see
 * PlanImpl). Each with-method and clearUndoStack copies this plan through PlanImpl.builderFrom,
 * replaces one or two fields and returns the new instance without validating; the receiver's
 * fields are not reassigned.
 */
package app.plan;

import app.floorplan4.FloorPlanItem;
import app.floorplan4.FloorPlanLayers;
import app.floorplan4.FloorType;
import app.floorplan4.PlanAttributesValue;
import app.floorplan4.UndoStack;
import app.geo.DateRange;

import java.util.Date;

public abstract class Plan extends DateRange<Plan> {
    public abstract FloorPlanItem getFloorPlan();
    public abstract FloorPlanLayers getUndoStack();
    public abstract String getProjectId();
    public abstract MeasurementSystem2 getMeasurementSystem();

    /**
     * Reads through the floor plan, so it needs getFloorPlan to be non-null.
     */
    public FloorType getFloorPlanType() {
        return getFloorPlan().getProperties().getFloorPlanType();
    }

    public Plan clearUndoStack() {
        return PlanImpl.builderFrom(this).setUndoStack(UndoStack.newBuilder().build()).build();
    }

    /**
     * Only the modification date changes, to the Date's epoch milliseconds; the creation date is
     * carried over.
     */
    @Override
    public Plan fromDate(Date date) {
        return PlanImpl.builderFrom(this).setModificationDate(date.getTime()).build();
    }

    /**
     * Marks the floor plan heatable only for FLOOR_WARMING, so BLANK sets it to false; the
     * measurement system is replaced in the same copy.
     */
    public Plan withPlanType(PlanType planType, MeasurementSystem2 measurementSystem) {
        PlanAttributesValue attributes = PlanAttributesValue.copyBuilder(getFloorPlan().getProperties())
                .heatable(PlanType.FLOOR_WARMING==planType).build();
        FloorPlanItem transformed = getFloorPlan().applyTransform(attributes);
        return PlanImpl.builderFrom(this)
                .setMeasurementSystem(measurementSystem)
                .setFloorPlan(transformed).build();
    }

    public Plan withFloorPlan(FloorPlanItem floorPlan) {
        return PlanImpl.builderFrom(this).setFloorPlan(floorPlan).build();
    }

    public Plan withFloorPlanAndUndo(FloorPlanItem floorPlan, FloorPlanLayers undoStack) {
        return PlanImpl.builderFrom(this)
                .setFloorPlan(floorPlan)
                .setUndoStack(undoStack).build();
    }
}
