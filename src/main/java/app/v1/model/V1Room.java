/*
 * Mutable concrete room, filled either by the JSON adapter through its setters or from another
 * Room by copyFrom, which builds new nested floor plan, undo stack, answer and product objects.
 * After filling, withDefaults supplies a plan type when none is set, and validate then throws if
 * any required field is still null; this order matters, because a null plan type would otherwise
 * fail the check. equals, hashCode and toString all cover the same twelve fields in one fixed
 * order.
 */
package app.v1.model;

import app.attribute.EnumAttributeReader;
import app.floorplan4.FloorPlan;
import app.floorplan4.FloorPlanItem;
import app.floorplan4.FloorPlanLayers;
import app.floorplan4.UndoStack;
import app.plan.MeasurementSystem2;
import app.plan.PlanType;
import app.product3.AbstractAddedProductList;
import app.product3.AddedProductList;
import brinorex.QuestionUserAnswer;
import brinorex.UserAnswer;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import util.MapBuilder;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class V1Room extends Room {

    /**
     * Copy of the answer list in which each element becomes a new QuestionUserAnswer built from
     * the original. Null elements stay null, and order and size are kept. A null list gives null.
     */
    private List<UserAnswer> copyList(List<UserAnswer> other) {
        if (other == null) {
            return null;
        }
        List<UserAnswer> copy = new ArrayList<>();
        for(UserAnswer otherItem : other) {
            copy.add(otherItem == null ? null : new QuestionUserAnswer(otherItem));
        }
        return copy;
    }

    /**
     * Package-private fields. uniqueId, projectId, name, both dates, measurementSystem and
     * applicationType are required by validate; the rest may be null.
     */
    String uniqueId;
    String projectId;
    String name;
    String note;
    Long creationDate;
    Long modificationDate;
    FloorPlanItem floorPlan;
    MeasurementSystem2 measurementSystem;
    PlanType applicationType;
    FloorPlanLayers undoStack;
    List<UserAnswer> questionUserAnswers;
    AbstractAddedProductList addedProductList;

    @Override
    public AbstractAddedProductList getAddedProductList() {
        return addedProductList;
    }

    @Override
    public PlanType getApplicationType() {
        return applicationType;
    }

    @Override
    public Long getCreationDate() {
        return creationDate;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public FloorPlanItem getFloorPlan() {
        return floorPlan;
    }

    @Override
    public MeasurementSystem2 getMeasurementSystem() {
        return measurementSystem;
    }

    @Override
    public Long getModificationDate() {
        return modificationDate;
    }

    @Override
    public String getProjectId() {
        return projectId;
    }

    @Override
    public List<UserAnswer> getQuestionUserAnswers() {
        return questionUserAnswers;
    }

    @Override
    public FloorPlanLayers getUndoStack() {
        return undoStack;
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Uses the same twelve fields, in the same order, as equals, with null hashing to 0, so equal
     * rooms get equal hashes. The int result wraps on overflow.
     */
    @Override
    public int hashCode() {
        int result = getUniqueId() != null ? getUniqueId().hashCode() : 0;
        result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getNote() != null ? getNote().hashCode() : 0);
        result = 31 * result + (getCreationDate() != null ? getCreationDate().hashCode() : 0);
        result = 31 * result + (getModificationDate() != null ? getModificationDate().hashCode() : 0);
        result = 31 * result + (getFloorPlan() != null ? getFloorPlan().hashCode() : 0);
        result = 31 * result + (getMeasurementSystem() != null ? getMeasurementSystem().hashCode() : 0);
        result = 31 * result + (getApplicationType() != null ? getApplicationType().hashCode() : 0);
        result = 31 * result + (getUndoStack() != null ? getUndoStack().hashCode() : 0);
        result = 31 * result + (getQuestionUserAnswers() != null ? getQuestionUserAnswers().hashCode() : 0);
        result = 31 * result + (getAddedProductList() != null ? getAddedProductList().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "V1Room{" +
                "uniqueId=" + uniqueId +
                ", projectId=" + projectId +
                ", name=" + name +
                ", note=" + note +
                ", creationDate=" + creationDate +
                ", modificationDate=" + modificationDate +
                ", floorPlan=" + floorPlan +
                ", measurementSystem=" + measurementSystem +
                ", applicationType=" + applicationType +
                ", undoStack=" + undoStack +
                ", questionUserAnswers=" + questionUserAnswers +
                ", addedProductList=" + addedProductList +
                '}';
    }

    /**
     * Package-private: outside this package, a V1Room is made only by copying another Room.
     */
    V1Room() {
    }

    /**
     * Copies the given room; a null argument throws at the first getter in copyFrom.
     */
    public V1Room(Room other) {
        this();
        copyFrom(other);
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Checks seven required fields and reports every null one in a single exception, naming them
     * in check order, joined with ", ". Note, floor plan, undo stack, answers and products are
     * optional. Returns this so the adapter can return the result directly.
     */
    public Room validate() {
        List<String> nullFields = new ArrayList<String>();
        if (getUniqueId() == null) { nullFields.add("uniqueId"); }
        if (getProjectId() == null) { nullFields.add("projectId"); }
        if (getName() == null) { nullFields.add("name"); }
        if (getCreationDate() == null) { nullFields.add("creationDate"); }
        if (getModificationDate() == null) { nullFields.add("modificationDate"); }
        if (getMeasurementSystem() == null) { nullFields.add("measurementSystem"); }
        if (getApplicationType() == null) { nullFields.add("applicationType"); }
        if (!nullFields.isEmpty()) {
            throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullFields, ", "));
        }
        return this;
    }

    /**
     * Fills only a null applicationType, leaving an existing value alone, and returns this. Call
     * it before validate, or a room without a plan type fails validation.
     */
    public V1Room withDefaults() {
        if (getApplicationType() == null) {
            // Wraps the constant in a one-entry map under the key value, which is the shape
            // EnumAttributeReader.readValue takes here to produce a PlanType.
            Map data = MapBuilder.create().put("value", "FLOOR_WARMING").build();
            this.setApplicationType(new EnumAttributeReader().readValue(PlanType.class, data));
        }
        return this;
    }

    /**
     * Overwrites every field from the source. New floor plan, undo stack, answer list and product
     * list objects are built from the source's values, while strings, Long dates,
     * measurementSystem and the PlanType enum are shared by reference.
     */
    public void copyFrom(Room other) {
        uniqueId = other.getUniqueId();
        projectId = other.getProjectId();
        name = other.getName();
        note = other.getNote();
        creationDate = other.getCreationDate();
        modificationDate = other.getModificationDate();
        // Each nested copy is guarded against null, so an absent floor plan or undo stack stays
        // null instead of being passed to a copy constructor.
        floorPlan = (other.getFloorPlan() == null) ? null : new FloorPlan(other.getFloorPlan());
        measurementSystem = other.getMeasurementSystem();
        applicationType = other.getApplicationType();
        undoStack = (other.getUndoStack() == null) ? null : new UndoStack(other.getUndoStack());
        questionUserAnswers = copyList(other.getQuestionUserAnswers());
        addedProductList = (other.getAddedProductList() != null) ? new AddedProductList(other.getAddedProductList()) : null;
    }

    public void setAddedProductList(AbstractAddedProductList addedProductList) {
        this.addedProductList = addedProductList;
    }

    public void setApplicationType(PlanType applicationType) {
        this.applicationType = applicationType;
    }

    public void setCreationDate(Long creationDate) {
        this.creationDate = creationDate;
    }

    public void setFloorPlan(FloorPlanItem floorPlan) {
        this.floorPlan = floorPlan;
    }

    public void setMeasurementSystem(MeasurementSystem2 measurementSystem) {
        this.measurementSystem = measurementSystem;
    }

    public void setModificationDate(Long modificationDate) {
        this.modificationDate = modificationDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Stores the caller's list as is; unlike copyFrom, no copy is made, so later changes to that
     * list show through this room.
     */
    public void setQuestionUserAnswers(List<UserAnswer> questionUserAnswers) {
        this.questionUserAnswers = questionUserAnswers;
    }

    public void setUndoStack(FloorPlanLayers undoStack) {
        this.undoStack = undoStack;
    }

    /**
     * The same-class check means a V1Room never equals another Room subclass, even with equal
     * fields. The twelve fields are then compared null-safely, returning false at the first
     * difference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Room that = (Room) o;

        if (getUniqueId() != null ? !getUniqueId().equals(that.getUniqueId()) : that.getUniqueId() != null) return false;
        if (getProjectId() != null ? !getProjectId().equals(that.getProjectId()) : that.getProjectId() != null) return false;
        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) return false;
        if (getNote() != null ? !getNote().equals(that.getNote()) : that.getNote() != null) return false;
        if (getCreationDate() != null ? !getCreationDate().equals(that.getCreationDate()) : that.getCreationDate() != null) return false;
        if (getModificationDate() != null ? !getModificationDate().equals(that.getModificationDate()) : that.getModificationDate() != null) return false;
        if (getFloorPlan() != null ? !getFloorPlan().equals(that.getFloorPlan()) : that.getFloorPlan() != null) return false;
        if (getMeasurementSystem() != null ? !getMeasurementSystem().equals(that.getMeasurementSystem()) : that.getMeasurementSystem() != null) return false;
        if (getApplicationType() != null ? !getApplicationType().equals(that.getApplicationType()) : that.getApplicationType() != null) return false;
        if (getUndoStack() != null ? !getUndoStack().equals(that.getUndoStack()) : that.getUndoStack() != null) return false;
        if (getQuestionUserAnswers() != null ? !getQuestionUserAnswers().equals(that.getQuestionUserAnswers()) : that.getQuestionUserAnswers() != null) return false;
        return !(getAddedProductList() != null ? !getAddedProductList().equals(that.getAddedProductList()) : that.getAddedProductList() != null);
    }

}
