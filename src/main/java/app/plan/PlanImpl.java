/*
 * Mutable Plan implementation that serves both as the builder's backing object and as
 * PlanConverter's parse target. Its seven package-private fields map onto the Plan and DateRange
 * getters: uniqueId is the label, creationDate the start millis and modificationDate the end
 * millis. PlanBuilder wraps one instance, writes through to it and returns it from build without
 * any check. validate is a separate step that throws when any field other than undoStack is null.
 * copyFrom, used by the copy constructor and builderFrom, wraps the floor plan and undo stack in
 * new FloorPlan and UndoStack objects and copies the other fields as they are.
 */
package app.plan;

import app.floorplan4.FloorPlan;
import app.floorplan4.FloorPlanItem;
import app.floorplan4.FloorPlanLayers;
import app.floorplan4.UndoStack;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class PlanImpl extends Plan {
    FloorPlanItem floorPlan;
    FloorPlanLayers undoStack;
    String projectId;
    MeasurementSystem2 measurementSystem;
    String uniqueId;
    /**
     * Epoch milliseconds; Plan.fromDate writes Date.getTime() into modificationDate, and
     * PlanConverter reads and writes both as longs.
     */
    Long creationDate;
    Long modificationDate;

    /**
     * Goes through copyFrom, so a null floor plan or undo stack stays null and a non-null one is
     * wrapped.
     */
    public PlanImpl(Plan plan) {
        this();
        copyFrom(plan);
    }

    public static PlanBuilder builder() {
        return new PlanBuilder();
    }

    /**
     * The builder starts from a copy, so its setters never touch the source plan.
     */
    public static PlanBuilder builderFrom( Plan plan) {
        return new PlanBuilder(plan);
    }

    @Override
    public Long getStartMillis() {
        return creationDate;
    }

    @Override
    public Long getEndMillis() {
        return modificationDate;
    }

    public String getLabel() {
        return uniqueId;
    }

    public FloorPlanItem getFloorPlan() {
        return floorPlan;
    }

    /**
     * Compares all seven values through the getters, undoStack included even though validate
     * allows it to be null; the getClass check rejects other Plan subclasses.
     */
    public boolean equals( Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Plan that = (Plan) o;
        if (getFloorPlan() != null ? !(getFloorPlan()).equals(that.getFloorPlan()) : that.getFloorPlan() != null) return false;
        if (getUndoStack() != null ? !(getUndoStack()).equals(that.getUndoStack()) : that.getUndoStack() != null) return false;
        if (getProjectId() != null ? !(getProjectId()).equals(that.getProjectId()) : that.getProjectId() != null) return false;
        if (getMeasurementSystem() != null ? !(getMeasurementSystem()).equals(that.getMeasurementSystem()) : that.getMeasurementSystem() != null) return false;
        if (getLabel() != null ? !(getLabel()).equals(that.getLabel()) : that.getLabel() != null) return false;
        if (getStartMillis() != null ? !(getStartMillis()).equals(that.getStartMillis()) : that.getStartMillis() != null) return false;
        if (getEndMillis() != null ? !(getEndMillis()).equals(that.getEndMillis()) : that.getEndMillis() != null) return false;
        return true;
    }

    public MeasurementSystem2 getMeasurementSystem() {
        return measurementSystem;
    }

    public String getProjectId() {
        return projectId;
    }

    /**
     * Hashes the same seven values as equals, in the same order, with multiplier 31 and 0 for
     * null, so equal plans hash alike.
     */
    public int hashCode() {
        int result = getFloorPlan() != null ? (getFloorPlan()).hashCode() : 0;
        result = 31 * result + (getUndoStack() != null ? (getUndoStack()).hashCode() : 0);
        result = 31 * result + (getProjectId() != null ? (getProjectId()).hashCode() : 0);
        result = 31 * result + (getMeasurementSystem() != null ? (getMeasurementSystem()).hashCode() : 0);
        result = 31 * result + (getLabel() != null ? (getLabel()).hashCode() : 0);
        result = 31 * result + (getStartMillis() != null ? (getStartMillis()).hashCode() : 0);
        result = 31 * result + (getEndMillis() != null ? (getEndMillis()).hashCode() : 0);
        return result;
    }

    public FloorPlanLayers getUndoStack() {
        return undoStack;
    }

    /**
     * Returns this instance; PlanBuilder.build and PlanConverter.fromDocument use it to reach the
     * object before any validation.
     */
    public PlanImpl self() {
        return this;
    }

    public void copyFrom( Plan other) {
        // The copies are always FloorPlan and UndoStack, whatever concrete types the source held.
        this.floorPlan = other.getFloorPlan() == null ? null : new FloorPlan(other.getFloorPlan());
        this.undoStack = other.getUndoStack() == null ? null : new UndoStack(other.getUndoStack());
        this.projectId = other.getProjectId();
        this.measurementSystem = other.getMeasurementSystem();
        this.uniqueId = other.getLabel();
        this.creationDate = other.getStartMillis();
        this.modificationDate = other.getEndMillis();
    }

    public void setCreationDate( Long creationDate) {
        this.creationDate = creationDate;
    }

    public void setFloorPlan( FloorPlanItem floorPlan) {
        this.floorPlan = floorPlan;
    }

    public void setMeasurementSystem( MeasurementSystem2 measurementSystem) {
        this.measurementSystem = measurementSystem;
    }

    public void setModificationDate( Long modificationDate) {
        this.modificationDate = modificationDate;
    }

    public void setProjectId( String projectId) {
        this.projectId = projectId;
    }

    public void setUndoStack( FloorPlanLayers undoStack) {
        this.undoStack = undoStack;
    }

    public void setUniqueId( String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public String toString() {
        return "Plan{" + "floorPlan=" + floorPlan + ", undoStack=" + undoStack + ", projectId=" + projectId + ", measurementSystem=" + measurementSystem + ", uniqueId=" + uniqueId + ", creationDate=" + creationDate + ", modificationDate=" + modificationDate + '}';
    }

    /**
     * Collects every missing name before throwing, so one exception reports them all. For example,
     * a plan lacking projectId and creationDate yields both names, in field order. undoStack is
     * not checked, so it may stay null.
     */
    public Plan validate() {
        List<String> nullField = new ArrayList<>();
        if (getFloorPlan()==null) {
            nullField.add("floorPlan");
        }
        if (getProjectId()==null) {
            nullField.add("projectId");
        }
        if (getMeasurementSystem()==null) {
            nullField.add("measurementSystem");
        }
        if (getLabel()==null) {
            nullField.add("uniqueId");
        }
        if (getStartMillis()==null) {
            nullField.add("creationDate");
        }
        if (getEndMillis()==null) {
            nullField.add("modificationDate");
        }
        if (!nullField.isEmpty()) {
            throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullField, ", "));
        }
        return this;
    }

    /**
     * build neither validates nor copies, so setters called afterwards mutate the plan already
     * returned.
     */
    public static class PlanBuilder {
        private final PlanImpl impl;

        public PlanBuilder() {
            this.impl = new PlanImpl();
        }

        public PlanImpl build() {
            return impl.self();
        }

        public PlanBuilder setCreationDate( Long creationDate) {
            impl.setCreationDate(creationDate);
            return this;
        }

        public PlanBuilder setFloorPlan( FloorPlanItem floorPlan) {
            impl.setFloorPlan(floorPlan);
            return this;
        }

        public PlanBuilder setMeasurementSystem( MeasurementSystem2 measurementSystem) {
            impl.setMeasurementSystem(measurementSystem);
            return this;
        }

        public PlanBuilder setModificationDate( Long modificationDate) {
            impl.setModificationDate(modificationDate);
            return this;
        }

        public PlanBuilder setProjectId( String projectId) {
            impl.setProjectId(projectId);
            return this;
        }

        public PlanBuilder setUndoStack( FloorPlanLayers undoStack) {
            impl.setUndoStack(undoStack);
            return this;
        }

        public PlanBuilder setUniqueId( String uniqueId) {
            impl.setUniqueId(uniqueId);
            return this;
        }

        /**
         * Starts from a copy of an existing plan made by copyFrom.
         */
        public PlanBuilder(Plan plan) {
            this();
            impl.copyFrom(plan);
        }
    }

    /**
     * Leaves every field null; callers fill them through setters or copyFrom.
     */
    PlanImpl() {
    }
}
