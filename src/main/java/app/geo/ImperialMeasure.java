/*
 * Mutable feet, inches and inch-fraction measure that doubles as its own builder target: Builder
 * edits one instance and build hands that same instance back, so later builder calls still change
 * it. Copying takes the two Integer values and a fresh MutableFraction, so a copy never shares its
 * fraction with the source.
 */
package app.geo;

public class ImperialMeasure extends Measure {
    Integer feet;
    Integer inches;
    Fraction inchFraction;

    ImperialMeasure() {
    }

    public ImperialMeasure(Measure source) {
        this();
        copyFrom(source);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Integer getFeet() {
        return feet;
    }

    @Override
    public Fraction getInchFraction() {
        return inchFraction;
    }

    @Override
    public Integer getInches() {
        return inches;
    }

    public ImperialMeasure build() {
        // Returns this instance; nothing is validated or filled in.
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so another Measure subclass with equal values is not
        // equal; null fields match only null.
        if (o == null || getClass() != o.getClass()) return false;
        Measure that = (Measure) o;

        if (getFeet() != null ? !getFeet().equals(that.getFeet()) : that.getFeet() != null) return false;
        if (getInches() != null ? !getInches().equals(that.getInches()) : that.getInches() != null) return false;
        return getInchFraction() != null ? getInchFraction().equals(that.getInchFraction()) : that.getInchFraction() == null;

    }

    public void copyFrom(Measure source) {
        this.feet = source.getFeet();
        this.inches = source.getInches();
        this.inchFraction = source.getInchFraction() == null ? null : new MutableFraction(source.getInchFraction());
    }

    public void setFeet(Integer feet) {
        this.feet = feet;
    }

    /**
     * Stores the given fraction as is; unlike copyFrom it does not take a copy.
     */
    public void setInchFraction(Fraction inchFraction) {
        this.inchFraction = inchFraction;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals, null counting as 0, so equal measures hash
        // alike.
        int result = getFeet() != null ? getFeet().hashCode() : 0;
        result = 31 * result + (getInches() != null ? getInches().hashCode() : 0);
        result = 31 * result + (getInchFraction() != null ? getInchFraction().hashCode() : 0);
        return result;
    }

    public void setInches(Integer inches) {
        this.inches = inches;
    }

    @Override
    public String toString() {
        return "ImperialMeasure{" +
                "feet=" + this.feet +
                ", inches=" + this.inches +
                ", inchFraction=" + String.valueOf(this.inchFraction) +
                '}';
    }

    public static class Builder {
        private final ImperialMeasure measure;

        public Builder() {
            this.measure = new ImperialMeasure();
        }

        /**
         * Starts from a copy of source, which must be non-null.
         */
        public Builder(Measure source) {
            this.measure = new ImperialMeasure(source);
        }

        public ImperialMeasure build() {
            return measure.build();
        }

        public Builder feet(Integer feet) {
            this.measure.setFeet(feet);
            return this;
        }

        public Builder inchFraction(Fraction inchFraction) {
            this.measure.setInchFraction(inchFraction);
            return this;
        }

        public Builder inches(Integer inches) {
            this.measure.setInches(inches);
            return this;
        }
    }
}
