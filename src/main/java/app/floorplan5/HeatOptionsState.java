/*
 * Mutable holder for a heat-settings element type and heat options, exposed through
 * HeatOptionState. The nested Builder wraps a single instance and mutates it through the setters,
 * and build returns that same instance rather than a new one. The copy constructor and copyFrom
 * pass each non-null source value to a new MutableFloorPlanElementType or HeatOptionsImpl and keep
 * nulls as null. equals and hashCode read both values, so an instance should not be mutated while
 * it is a key in a hash-based collection.
 */
package app.floorplan5;

import app.floorplan4.FloorPlanElementType;
import app.floorplan4.MutableFloorPlanElementType;
import app.plan.HeatOptions;
import app.plan.HeatOptionsImpl;

public class HeatOptionsState implements HeatOptionState {
    FloorPlanElementType floorPlanElementType;

    HeatOptions heatOptions;

    /**
     * Runs the no-arg constructor, then copyFrom; a null argument throws a NullPointerException
     * inside copyFrom.
     */
    public HeatOptionsState(HeatOptionState heatOptionState) {
        this();
        copyFrom(heatOptionState);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public HeatOptions getHeatOptions() {
        return this.heatOptions;
    }

    @Override
    public FloorPlanElementType getHeatSettings() {
        // Returns the floorPlanElementType field; the interface calls it the heat settings.
        return this.floorPlanElementType;
    }

    /**
     * Returns this, so the object a Builder hands out is its own state, and further with calls on
     * that Builder change the returned object.
     */
    public HeatOptionsState build() {
        return this;
    }

    public void copyFrom(HeatOptionState from) {
        this.floorPlanElementType = from.getHeatSettings() == null ? null : new MutableFloorPlanElementType(from.getHeatSettings());
        this.heatOptions = from.getHeatOptions() != null ? new HeatOptionsImpl(from.getHeatOptions()) : null;
    }

    public static class Builder {
        private final HeatOptionsState state;

        public Builder() {
            state = new HeatOptionsState();
        }

        public Builder(HeatOptionState heatOptionState) {
            state = new HeatOptionsState(heatOptionState);
        }

        public HeatOptionsState build() {
            return state.build();
        }

        /**
         * Sets the value of floorPlanElementType
         */
        public Builder withFloorPlanElementType(FloorPlanElementType value) {
            state.setFloorPlanElementType(value);
            return this;
        }

        /**
         * Sets the value of heatOptions
         */
        public Builder withHeatOptions(HeatOptions value) {
            state.setHeatOptions(value);
            return this;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null || getClass() != other.getClass())
            return false;

        // The getClass check above guarantees that other is also a HeatOptionsState.
        final HeatOptionState that = (HeatOptionState) other;

        if (getHeatSettings() != null ? !getHeatSettings().equals(that.getHeatSettings()) : that.getHeatSettings() != null) return false;

        if (getHeatOptions() != null ? !getHeatOptions().equals(that.getHeatOptions()) : that.getHeatOptions() != null) return false;

        return true;
    }

    public void setFloorPlanElementType(FloorPlanElementType floorPlanElementType) {
        this.floorPlanElementType = floorPlanElementType;
    }

    public void setHeatOptions(HeatOptions heatOptions) {
        this.heatOptions = heatOptions;
    }

    @Override
    public int hashCode() {
        int tempResult = (getHeatSettings() != null ? getHeatSettings().hashCode() : 0);
        // Null counts as 0; for example, a settings hash of 2 and an options hash of 5 give 31 * 2
        // + 5 = 67.
        tempResult = 31 * tempResult + (getHeatOptions() != null ? getHeatOptions().hashCode() : 0);
        return tempResult;
    }

    @Override
    public String toString() {
        return "JavaHeatOptionsState{" +
                "floorPlanElementType=" + floorPlanElementType +
                ", heatOptions=" + heatOptions +
                '}';
    }

    /**
     * Package-private; code outside the package gets instances from builder() or the copy
     * constructor.
     */
    HeatOptionsState() {
    }
}
