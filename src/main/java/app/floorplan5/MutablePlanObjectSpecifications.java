/*
 * Mutable specification of a plan object: a name plus imperial and metric sizes. The copy
 * constructor and copyFrom keep the name string and wrap each non-null size in a new
 * MutableObjectSize, which reads the width and length out, so the copy's sizes do not share
 * mutable state with the source. The Builder's withImperialSize and withMetricSize store the given
 * ObjectSize itself, without wrapping. equals and hashCode cover all three values.
 */
package app.floorplan5;

public class MutablePlanObjectSpecifications implements PlanObjectSpecifications {
    String name;

    ObjectSize imperialSize;

    ObjectSize metricSize;

    /**
     * Runs the no-arg constructor, then copyFrom; a null argument throws a NullPointerException.
     */
    public MutablePlanObjectSpecifications(PlanObjectSpecifications planObjectSpecifications) {
        this();
        copyFrom(planObjectSpecifications);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public ObjectSize getImperialSize() {
        return this.imperialSize;
    }

    @Override
    public ObjectSize getMetricSize() {
        return this.metricSize;
    }

    public MutablePlanObjectSpecifications build() {
        return this;
    }

    public void copyFrom(PlanObjectSpecifications from) {
        this.name = from.getName();
        // The two size lines are written differently but behave the same: null stays null and
        // anything else is wrapped.
        this.imperialSize = from.getImperialSize() == null ? null : new MutableObjectSize(from.getImperialSize());
        this.metricSize = from.getMetricSize() != null ? new MutableObjectSize(from.getMetricSize()) : null;
    }

    public static class Builder {
        private final MutablePlanObjectSpecifications state;

        public Builder() {
            state = new MutablePlanObjectSpecifications();
        }

        public Builder(PlanObjectSpecifications planObjectSpecifications) {
            state = new MutablePlanObjectSpecifications(planObjectSpecifications);
        }

        public MutablePlanObjectSpecifications build() {
            return state.build();
        }

        /**
         * Sets the value of imperialSize
         */
        public Builder withImperialSize(ObjectSize value) {
            state.setImperialSize(value);
            return this;
        }

        /**
         * Sets the value of metricSize
         */
        public Builder withMetricSize(ObjectSize value) {
            state.setMetricSize(value);
            return this;
        }

        /**
         * Sets the value of name
         */
        public Builder withName(String value) {
            state.setName(value);
            return this;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null || getClass() != other.getClass())
            return false;

        // The getClass check above guarantees that other is also a
        // MutablePlanObjectSpecifications.
        final PlanObjectSpecifications that = (PlanObjectSpecifications) other;

        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) return false;

        // Size equality delegates to the sizes' own equals; MutableObjectSize requires the same
        // class, so a MutableObjectSize holding the same numbers as another ObjectSize
        // implementation compares unequal.
        if (getImperialSize() != null ? !getImperialSize().equals(that.getImperialSize()) : that.getImperialSize() != null)
            return false;

        if (getMetricSize() != null ? !getMetricSize().equals(that.getMetricSize()) : that.getMetricSize() != null) return false;

        return true;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImperialSize(ObjectSize imperialSize) {
        this.imperialSize = imperialSize;
    }

    public void setMetricSize(ObjectSize metricSize) {
        this.metricSize = metricSize;
    }

    @Override
    public int hashCode() {
        // Null parts count as 0; for example, name "a" (hash 97) with both sizes null gives 31 *
        // (31 * 97) = 93217.
        int tempResult = (getName() != null ? getName().hashCode() : 0);
        tempResult = 31 * tempResult + (getImperialSize() != null ? getImperialSize().hashCode() : 0);
        tempResult = 31 * tempResult + (getMetricSize() != null ? getMetricSize().hashCode() : 0);
        return tempResult;
    }

    @Override
    public String toString() {
        return "JavaPlanObjectSpecifications{" +
                "name=" + name +
                ", " +
                "imperialSize=" + imperialSize +
                ", " +
                "metricSize=" + metricSize +
                '}';
    }

    /**
     * Package-private; outside code uses builder() or the copy constructor.
     */
    MutablePlanObjectSpecifications() {
    }

}
