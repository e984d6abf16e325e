/*
 * Mutable width and length pair, both nullable Double, exposed through ObjectSize. The Builder
 * wraps one instance and mutates it through the setters, and build returns that instance
 * unchanged. copyFrom reads both values from any ObjectSize; because Double is immutable, sharing
 * them leaves the source unaffected by later setter calls. equals and hashCode use both values.
 */
package app.floorplan5;

public class MutableObjectSize implements ObjectSize {
    Double width;

    Double length;

    /**
     * Runs the no-arg constructor, then copyFrom; a null argument throws a NullPointerException.
     */
    public MutableObjectSize(ObjectSize objectSize) {
        this();
        copyFrom(objectSize);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Double getWidth() {
        return this.width;
    }

    public MutableObjectSize build() {
        return this;
    }

    public void copyFrom(ObjectSize from) {
        this.width = from.getWidth();
        // The interface names the length accessor length() rather than getLength().
        this.length = from.length();
    }

    public static class Builder {
        private final MutableObjectSize state;

        public Builder() {
            state = new MutableObjectSize();
        }

        public Builder(ObjectSize objectSize) {
            state = new MutableObjectSize(objectSize);
        }

        public MutableObjectSize build() {
            return state.build();
        }

        /**
         * Sets the value of length
         */
        public Builder withLength(Double value) {
            state.setLength(value);
            return this;
        }

        /**
         * Sets the value of width
         */
        public Builder withWidth(Double value) {
            state.setWidth(value);
            return this;
        }
    }

    public void setLength(Double length) {
        this.length = length;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null || getClass() != other.getClass())
            return false;

        final ObjectSize that = (ObjectSize) other;

        // Double.equals compares bit patterns, so 0.0 and -0.0 are unequal while NaN equals NaN.
        if (getWidth() != null ? !getWidth().equals(that.getWidth()) : that.getWidth() != null) return false;

        if (length() != null ? !length().equals(that.length()) : that.length() != null) return false;

        return true;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    @Override
    public int hashCode() {
        int tempResult = (getWidth() != null ? getWidth().hashCode() : 0);
        // For example, width 2.0 with a null length gives 31 * Double.valueOf(2.0).hashCode() + 0.
        tempResult = 31 * tempResult + (length() != null ? length().hashCode() : 0);
        return tempResult;
    }

    @Override
    public Double length() {
        return length;
    }

    @Override
    public String toString() {
        return "JavaObjectSize{" +
                "width=" + width +
                ", " +
                "length=" + length +
                '}';
    }

    /**
     * Package-private; outside code uses builder() or the copy constructor.
     */
    MutableObjectSize() {
    }

}
