/*
 * Abstract read-only view of a room within a project, exposing its identity, owning project id,
 * dates, note, floor plan and undo stack, measurement system, plan type, question answers and
 * added products. Concrete subclasses hold the values.
 */
package app.v1.model;

import app.floorplan4.FloorPlanItem;
import app.floorplan4.FloorPlanLayers;
import app.plan.MeasurementSystem2;
import app.plan.PlanType;
import app.product3.AbstractAddedProductList;
import brinorex.UserAnswer;

import java.util.List;

@Deprecated
public abstract class Room {

    public abstract AbstractAddedProductList getAddedProductList();
    public abstract PlanType getApplicationType();
    public abstract Long getCreationDate();
    public abstract FloorPlanItem getFloorPlan();
    public abstract MeasurementSystem2 getMeasurementSystem();
    public abstract Long getModificationDate();
    public abstract String getName();
    public abstract String getNote();
    public abstract String getProjectId();
    public abstract List<UserAnswer> getQuestionUserAnswers();
    public abstract FloorPlanLayers getUndoStack();
    public abstract String getUniqueId();
}
