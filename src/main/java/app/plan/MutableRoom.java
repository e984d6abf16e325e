/*
 * Holds a mutable plan header of two fields, a measurement system and an application type. The
 * fields can be filled by setters, by copying another PlanHeader, or through the nested Builder.
 * withDefaults fills only a missing application type. validate throws while either field is still
 * null, so callers needing both set run withDefaults and then validate, as RoomMapper.fromMap
 * does. equals and hashCode look at these two fields alone.
 */
package app.plan;

import app.attribute.EnumAttributeReader;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.MapBuilder;
import util.UrlUtils;

public class MutableRoom extends PlanHeader {
    /**
     * Package-private fields; equals, hashCode and validate read them through the getters, while
     * toString and copyFrom use them directly.
     */
    MeasurementSystem2 measurementSystem;
    PlanType applicationType;

    /**
     * Runs the empty constructor and then copyFrom, so the new room starts with model's two
     * values; a null model throws a NullPointerException in copyFrom.
     */
    public MutableRoom(PlanHeader model) {
        this();
        copyFrom(model);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builderFrom(PlanHeader model) {
        return new Builder(model);
    }

    @Override
    public PlanType getApplicationType() {
        return applicationType;
    }

    @Override
    public MeasurementSystem2 getMeasurementSystem() {
        return measurementSystem;
    }

    /**
     * Leaves the measurement system untouched, so validate can still throw for it after this call.
     * Returns this so it can end a chain, as Builder.build does.
     */
    public MutableRoom withDefaults() {
        if (getApplicationType() == null) {
            // The default name goes into a one-entry map under the key "value", and
            // EnumAttributeReader turns that map into the PlanType.
            Map map = MapBuilder.create()
                    .put("value", "FLOOR_WARMING")
                    .build();
            setApplicationType(new EnumAttributeReader().readValue(PlanType.class, map));
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test means a MutableRoom equals only another MutableRoom, never a different
        // PlanHeader subclass with the same values, even though the cast below is to PlanHeader.
        if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            PlanHeader that = (PlanHeader) o;
            // Null-safe comparison: two null values count as equal, and one null against a
            // non-null value does not.
            if (getMeasurementSystem() != null ? !getMeasurementSystem().equals(that.getMeasurementSystem()) : that.getMeasurementSystem() != null)
                return false;
            if (getApplicationType() != null ? !getApplicationType().equals(that.getApplicationType()) : that.getApplicationType() != null)
                return false;
            return true;
        }
    }

    /**
     * Overwrites both fields with model's current values, null included.
     */
    public void copyFrom(PlanHeader model) {
        this.measurementSystem = model.getMeasurementSystem();
        this.applicationType = model.getApplicationType();
    }

    public void setApplicationType(PlanType applicationType) {
        this.applicationType = applicationType;
    }

    public void setMeasurementSystem(MeasurementSystem2 measurementSystem) {
        this.measurementSystem = measurementSystem;
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes with the factor 31, counting null as 0, so both fields
        // null give 0 and equal rooms hash alike.
        int result = getMeasurementSystem() != null ? getMeasurementSystem().hashCode() : 0;
        result = 31 * result + (getApplicationType() != null ? getApplicationType().hashCode() : 0);
        return result;
    }

    /**
     * Collects every null field before throwing, so with both missing the message reads "Null
     * nonnull fields: measurementSystem, applicationType".
     */
    public PlanHeader validate() {
        List<String> nullFieldsList = new ArrayList<>();
        if (getMeasurementSystem() == null) {
            nullFieldsList.add("measurementSystem");
        }

        if (getApplicationType() == null) {
            nullFieldsList.add("applicationType");
        }

        if (!nullFieldsList.isEmpty()) {
            throw new SCRATCHModelNullFieldException(
                    "Null nonnull fields: " + UrlUtils.join(nullFieldsList, ", "));
        }
        return this;
    }

    @Override
    public String toString() {
        return "Room{" +
                "measurementSystem=" + this.measurementSystem +
                ", applicationType=" + this.applicationType +
                "}";
    }

    /**
     * Leaves both fields null; the Builder and RoomMapper.fromMap start from here.
     */
    MutableRoom() {
    }

    /**
     * Wraps one MutableRoom that the setters write into directly. build returns that same instance
     * after withDefaults, so a second build returns the same object, and setter calls after build
     * change the room already handed out.
     */
    public static class Builder {
        private final MutableRoom room;

        public Builder() {
            room = new MutableRoom();
        }

        public Builder(PlanHeader room) {
            this.room = new MutableRoom(room);
        }

        public Builder applicationType(PlanType value) {
            room.setApplicationType(value);
            return this;
        }

        public MutableRoom build() {
            return room.withDefaults();
        }

        public Builder measurementSystem(MeasurementSystem2 value) {
            room.setMeasurementSystem(value);
            return this;
        }
    }
}
