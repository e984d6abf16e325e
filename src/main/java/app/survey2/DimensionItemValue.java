/*
 * Concrete, mutable DimensionItem holding its six measures in plain fields, plus a nested
 * SurfaceTypeValue for the surface code. Both types are filled through setters, copyFrom or their
 * builders; each builder wraps a single instance and returns it from build(). equals and hashCode
 * compare all six values through the getters, and copying a source re-wraps its surface type in a
 * new SurfaceTypeValue while the Double values are taken over as they are.
 */
package app.survey2;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import java.util.ArrayList;
import java.util.List;

import util.UrlUtils;

public class DimensionItemValue extends DimensionItem {
    SurfaceType surfaceType;
    Double length;
    Double width;
    Double thickness;
    Double measuredArea;
    Double size;

    public static DimensionItemValueBuilder builder() { return new DimensionItemValueBuilder(); }

    @Override public SurfaceType getSurfaceType() {
        return surfaceType;
    }

    @Override public Double getLength() {
        return length;
    }

    @Override public Double getWidth() {
        return width;
    }

    @Override public Double getThickness() {
        return thickness;
    }

    @Override public Double getMeasuredArea() {
        return measuredArea;
    }

    @Override public Double getSize() {
        return size;
    }

    /**
     * A getClass() match is required, so a DimensionItemValue never equals another DimensionItem
     * subclass even with the same values. Each field is compared null-safely: two nulls match,
     * null against a value does not.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DimensionItem that = (DimensionItem) o;
        if (getSurfaceType() != null ? !getSurfaceType().equals(that.getSurfaceType()) : that.getSurfaceType() != null)
            return false;
        if (getLength() != null ? !getLength().equals(that.getLength()) : that.getLength() != null)
            return false;
        if (getWidth() != null ? !getWidth().equals(that.getWidth()) : that.getWidth() != null)
            return false;
        if (getThickness() != null ? !getThickness().equals(that.getThickness()) : that.getThickness() != null)
            return false;
        if (getMeasuredArea() != null ? !getMeasuredArea().equals(that.getMeasuredArea()) : that.getMeasuredArea() != null)
            return false;
        if (getSize() != null ? !getSize().equals(that.getSize()) : that.getSize() != null)
            return false;

        return true;
    }

    /**
     * Folds the six hashes in getter order with factor 31, using 0 for null; e.g. with only length
     * 2.0 set the result is Double.hashCode(2.0) times 31 to the fourth power, in int arithmetic.
     */
    @Override public int hashCode() {
        int result = getSurfaceType() != null ? getSurfaceType().hashCode() : 0;
        result = 31 * result + (getLength() != null ? getLength().hashCode() : 0);
        result = 31 * result + (getWidth() != null ? getWidth().hashCode() : 0);
        result = 31 * result + (getThickness() != null ? getThickness().hashCode() : 0);
        result = 31 * result + (getMeasuredArea() != null ? getMeasuredArea().hashCode() : 0);
        result = 31 * result + (getSize() != null ? getSize().hashCode() : 0);
        return result;
    }

    /**
     * The surface type is re-wrapped in a new SurfaceTypeValue, so a later setCode on this copy's
     * surface does not reach the source; a null source surface stays null. The source itself must
     * not be null.
     */
    public void copyFrom(final DimensionItem source) {
        this.surfaceType = source.getSurfaceType() == null ? null : new SurfaceTypeValue(source.getSurfaceType());
        this.length = source.getLength();
        this.width = source.getWidth();
        this.thickness = source.getThickness();
        this.measuredArea = source.getMeasuredArea();
        this.size = source.getSize();
    }

    public void setLength(final Double length) {
        this.length = length;
    }

    public void setMeasuredArea(final Double measuredArea) {
        this.measuredArea = measuredArea;
    }

    public void setSize(final Double size) {
        this.size = size;
    }

    public void setSurfaceType(final SurfaceType surfaceType) {
        this.surfaceType = surfaceType;
    }

    public void setThickness(final Double thickness) {
        this.thickness = thickness;
    }

    public void setWidth(final Double width) {
        this.width = width;
    }

    /**
     * Prints raw field values; a SurfaceTypeValue appears through its own toString as
     * SurfaceType{code=...}.
     */
    @Override public String toString() {
        return "DimensionItemValue{" +
                "surfaceType=" + surfaceType +
                ", length=" + length +
                ", width=" + width +
                ", thickness=" + thickness +
                ", measuredArea=" + measuredArea +
                ", size=" + size +
                '}';
    }

    /**
     * Returns this, typed as DimensionItemValue; the builder's build() hands back its wrapped
     * instance through it.
     */
    public DimensionItemValue self() {
        return this;
    }

    /**
     * Surface type identified only by its code; equality and hash depend on the code alone, and
     * getClass() must match exactly.
     */
    public static class SurfaceTypeValue extends DimensionItem.SurfaceType {
        String code;

        public static SurfaceTypeValueBuilder builder() { return new SurfaceTypeValueBuilder(); }

        @Override public String getCode() {
            return code;
        }

        public SurfaceTypeValue self() {
            return this;
        }

        /**
         * Takes over only the code; the source must not be null.
         */
        public void copyFrom(final SurfaceType source) {
            this.code = source.getCode();
        }

        @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SurfaceType that = (SurfaceType) o;
            if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null)
                return false;

            return true;
        }

        public void setCode(final String code) {
            this.code = code;
        }

        /**
         * Throws when the code is unset, naming the missing field; otherwise returns this
         * instance, typed as SurfaceType.
         */
        public SurfaceType build() {
            List<String> nullFields = new ArrayList<>();
            if (getCode() == null) { nullFields.add("code"); }

            if (!nullFields.isEmpty()) {
                throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullFields, ", "));
            }
            return this;
        }

        @Override public int hashCode() {
            return getCode() != null ? getCode().hashCode() : 0;
        }

        @Override public String toString() {
            return "SurfaceType{" +
                    "code=" + code +
                    '}';
        }

        /**
         * Package-private; outside the package empty instances are created through builder().
         */
        SurfaceTypeValue() { }
        /**
         * Builds a copy of any SurfaceType by taking its code; DimensionItemValue.copyFrom relies
         * on it.
         */
        public SurfaceTypeValue(SurfaceType source) {
            copyFrom(source);
        }

        /**
         * Mutates one SurfaceTypeValue in place, so repeated build() calls return the same object.
         */
        public static class SurfaceTypeValueBuilder {
            private final SurfaceTypeValue surfaceType;
            public SurfaceTypeValueBuilder() {
                surfaceType = new SurfaceTypeValue();
            }
            public SurfaceTypeValueBuilder(SurfaceType surfaceType) {
                this.surfaceType = new SurfaceTypeValue(surfaceType);
            }

            public SurfaceTypeValueBuilder withCode(final String code) {
                this.surfaceType.setCode(code);
                return this;
            }

            /**
             * Returns the instance without the null-code check that SurfaceTypeValue.build
             * performs.
             */
            public SurfaceTypeValue build() {
                return surfaceType.self();
            }
        }
    }

    public DimensionItemValue() { }
    /**
     * Copies through copyFrom, so the surface type is re-wrapped and the six measures carried
     * over.
     */
    public DimensionItemValue(DimensionItem source) {
        copyFrom(source);
    }

    /**
     * Wraps one DimensionItemValue and applies each with* call straight to it; build() returns
     * that same instance without validation, so any measure may stay null.
     */
    public static class DimensionItemValueBuilder {
        private final DimensionItemValue dimensions;
        public DimensionItemValueBuilder() {
            dimensions = new DimensionItemValue();
        }
        public DimensionItemValueBuilder(DimensionItem source) {
            this.dimensions = new DimensionItemValue(source);
        }

        public DimensionItemValueBuilder withSurfaceType(final SurfaceType surfaceType) {
            dimensions.setSurfaceType(surfaceType);
            return this;
        }

        public DimensionItemValueBuilder withLength(final Double length) {
            dimensions.setLength(length);
            return this;
        }

        public DimensionItemValueBuilder withWidth(final Double width) {
            dimensions.setWidth(width);
            return this;
        }

        public DimensionItemValueBuilder withThickness(final Double thickness) {
            dimensions.setThickness(thickness);
            return this;
        }

        public DimensionItemValueBuilder withMeasuredArea(final Double measuredArea) {
            dimensions.setMeasuredArea(measuredArea);
            return this;
        }

        public DimensionItemValueBuilder withSize(final Double size) {
            dimensions.setSize(size);
            return this;
        }

        public DimensionItemValue build() {
            return dimensions.self();
        }
    }
}
