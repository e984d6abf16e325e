/*
 * Mutable DimensionsInput with a type and a value, made through a nested builder or copied from
 * any DimensionsInput. The builder's build replaces a null value with a reader default and leaves
 * a null type alone. equals and hashCode cover both fields, and equals needs the exact same class.
 */
package app.survey2;

import app.attribute.EmptyStringAttributeReader;
import util.MapBuilder;

import java.util.Map;

public class DimensionsInputData extends DimensionsInput {
    DimensionsType type;
    String value;

    public DimensionsInputData(DimensionsInput dimensionsInput) {
        this();
        copyFrom(dimensionsInput);
    }

    public static DimensionsInputDataBuilder builder() {
        return new DimensionsInputDataBuilder();
    }

    public static DimensionsInputDataBuilder builder(DimensionsInput dimensionsInput) {
        return new DimensionsInputDataBuilder(dimensionsInput);
    }

    @Override
    public DimensionsType getType() {
        return type;
    }

    @Override
    public String getValue() {
        return value;
    }

    // Replaces missing required values with their defaults.
    public DimensionsInputData fillDefaults() {
        // Only a null value is replaced, using EmptyStringAttributeReader over a map built with no
        // entries; a null type stays null.
        if (getValue() == null) {
            Map map = MapBuilder.builder().build();
            setValue(new EmptyStringAttributeReader().read(String.class, map));
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            DimensionsInput other = (DimensionsInput) o;
            // For enum constants, equals gives the same result as identity, since each constant is
            // a single instance.
            if (getType() != null ? !getType().equals(other.getType()) : other.getType() != null) {
                return false;
            }
            if (getValue() != null ? !getValue().equals(other.getValue()) : other.getValue() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public void copyFrom(DimensionsInput dimensionsInput) {
        // Takes both fields by reference; the source object itself is not kept.
        type = dimensionsInput.getType();
        value = dimensionsInput.getValue();
    }

    public void setType(DimensionsType type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int hashCode() {
        // Example: type hash t with a null value gives t times 31; a null type with value hash v
        // gives just v.
        return (getType() != null ? getType().hashCode() : 0) * 31 + (getValue() != null ? getValue().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DimensionsInputData{type=" + type + ", value=" + value + "}";
    }

    DimensionsInputData() {}

    public static class DimensionsInputDataBuilder {
        /**
         * Each setter changes one held instance, and build returns it after fillDefaults, so
         * repeated build calls return the same object.
         */
        private final DimensionsInputData data;

        public DimensionsInputDataBuilder() {
            data = new DimensionsInputData();
        }

        public DimensionsInputData build() {
            return data.fillDefaults();
        }

        public DimensionsInputDataBuilder type(DimensionsType type) {
            data.setType(type);
            return this;
        }

        public DimensionsInputDataBuilder value(String value) {
            data.setValue(value);
            return this;
        }

        public DimensionsInputDataBuilder(DimensionsInput dimensionsInput) {
            data = new DimensionsInputData(dimensionsInput);
        }
    }
}
