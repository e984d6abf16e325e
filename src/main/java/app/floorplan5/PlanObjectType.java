/*
 * Mutable value object for a plan object type, built from scratch or copied from any
 * PlanObjectTypeModel. The builder writes into one instance through its setters, and build() fills
 * the remaining null fields with defaults read through attribute readers before returning that
 * same instance. Equality and hashing compare all nine fields through the getters. Copying
 * deep-copies only the specifications list; the icon is shared with the source.
 */
package app.floorplan5;

import app.attribute.BooleanAttributeReader;
import app.attribute.DoubleAttributeReader;
import app.attribute.ListAttributeReader;

import app.floorplan4.FloorPlanElementType.ObjectType;

import app.ui.icon.Icon;

import util.MapBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlanObjectType implements PlanObjectTypeModel {
    /**
     * Fields are package-private, so classes in this package can write them directly without the
     * setters.
     */
    ObjectType type;
    Icon image;
    String name;
    Double imperialClearance;
    Double metricClearance;
    Boolean heated;
    Boolean tiled;
    List<PlanObjectSpecifications> specifications;
    Boolean fixedSize;

    // use the builder or copy constructor
    PlanObjectType() {
    }

    /**
     * Copies every field from init without applying defaults, so null fields stay null; a null
     * init throws NullPointerException when copyFrom reads it.
     */
    public PlanObjectType(PlanObjectTypeModel init) {
        this();
        copyFrom(init);
    }

    /**
     * Each builder owns one PlanObjectType and changes it in place. build() returns that object
     * itself, so with-calls made after build change the instance already returned.
     */
    public static class PlanObjectTypeBuilder {
        private final PlanObjectType objectType;

        public PlanObjectTypeBuilder() {
            objectType = new PlanObjectType();
        }

        /**
         * Starts from a copy of init, so with-methods override only the fields they name and leave
         * init unchanged.
         */
        public PlanObjectTypeBuilder(PlanObjectTypeModel init) {
            objectType = new PlanObjectType(init);
        }

        /**
         * Defaults fill only null fields; type, image and name get no default and stay null if
         * never set.
         */
        public PlanObjectType build() {
            return objectType.applyDefaults();
        }

        public PlanObjectTypeBuilder withType(ObjectType type) {
            objectType.setType(type);
            return this;
        }

        public PlanObjectTypeBuilder withImage(Icon image) {
            objectType.setImage(image);
            return this;
        }

        public PlanObjectTypeBuilder withName(String name) {
            objectType.setName(name);
            return this;
        }

        public PlanObjectTypeBuilder withImperialClearance(Double imperialClearance) {
            objectType.setImperialClearance(imperialClearance);
            return this;
        }

        public PlanObjectTypeBuilder withMetricClearance(Double metricClearance) {
            objectType.setMetricClearance(metricClearance);
            return this;
        }

        public PlanObjectTypeBuilder withHeated(Boolean heated) {
            objectType.setHeated(heated);
            return this;
        }

        public PlanObjectTypeBuilder withTiled(Boolean tiled) {
            objectType.setTiled(tiled);
            return this;
        }

        public PlanObjectTypeBuilder withSpecifications(List<PlanObjectSpecifications> specifications) {
            objectType.setSpecifications(specifications);
            return this;
        }

        public PlanObjectTypeBuilder withFixedSize(Boolean fixedSize) {
            objectType.setFixedSize(fixedSize);
            return this;
        }
    }

    public static PlanObjectTypeBuilder builder() {
        return new PlanObjectTypeBuilder();
    }

    public static PlanObjectTypeBuilder builder(PlanObjectTypeModel init) {
        return new PlanObjectTypeBuilder(init);
    }

    /**
     * Null input gives null. Otherwise each element goes into a new ArrayList as a new
     * MutablePlanObjectSpecifications, and null elements keep their position; for example [a,
     * null] becomes [copy of a, null], still of size 2.
     */
    private List<PlanObjectSpecifications> copySpecifications(List<PlanObjectSpecifications> other) {
        if (other == null)
            return null;
        List<PlanObjectSpecifications> tmp = new ArrayList<PlanObjectSpecifications>();
        for (PlanObjectSpecifications i : other) {
            tmp.add((i != null) ? new MutablePlanObjectSpecifications(i) : null);
        }
        return tmp;
    }

    @Override
    public ObjectType getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Icon getImage() {
        return image;
    }

    @Override
    public Double getImperialClearance() {
        return imperialClearance;
    }

    @Override
    public Double getMetricClearance() {
        return metricClearance;
    }

    @Override
    public Boolean getHeated() {
        return heated;
    }

    @Override
    public Boolean getTiled() {
        return tiled;
    }

    @Override
    public List<PlanObjectSpecifications> getSpecifications() {
        return specifications;
    }

    @Override
    public Boolean getFixedSize() {
        return fixedSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass or another PlanObjectTypeModel
        // implementation with equal fields is never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;

        // After the class check the cast cannot fail; both sides are then read through getters.
        PlanObjectTypeModel that = (PlanObjectTypeModel) o;

        // Each field follows the same pattern: two nulls match, a single null does not, and
        // otherwise equals decides.
        if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null)
            return false;
        if (getImage() != null ? !getImage().equals(that.getImage()) : that.getImage() != null)
            return false;
        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null)
            return false;
        if (getImperialClearance() != null ? !getImperialClearance().equals(
                that.getImperialClearance()) : that.getImperialClearance() != null) return false;
        if (getMetricClearance() != null ? !getMetricClearance().equals(
                that.getMetricClearance()) : that.getMetricClearance() != null) return false;
        if (getHeated() != null ? !getHeated().equals(that.getHeated()) : that.getHeated() != null)
            return false;
        if (getTiled() != null ? !getTiled().equals(that.getTiled()) : that.getTiled() != null)
            return false;
        // List equality goes element by element in order, so the same specifications in a
        // different order make the objects unequal.
        if (getSpecifications() != null ? !getSpecifications().equals(
                that.getSpecifications()) : that.getSpecifications() != null) return false;
        return getFixedSize() != null ? getFixedSize().equals(that.getFixedSize()) : that.getFixedSize() == null;
    }

    @Override
    public int hashCode() {
        // Combines the nine field hashes in the same order as equals with multiplier 31, counting
        // null as 0, so equal objects hash equally. Example: with only type set, of hash h, the
        // result is h times 31 to the eighth power, with int overflow wrapping around.
        int result = (getType() != null ? getType().hashCode() : 0);
        result = 31 * result + (getImage() != null ? getImage().hashCode() : 0);
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getImperialClearance() != null ? getImperialClearance().hashCode() : 0);
        result = 31 * result + (getMetricClearance() != null ? getMetricClearance().hashCode() : 0);
        result = 31 * result + (getHeated() != null ? getHeated().hashCode() : 0);
        result = 31 * result + (getTiled() != null ? getTiled().hashCode() : 0);
        result = 31 * result + (getSpecifications() != null ? getSpecifications().hashCode() : 0);
        result = 31 * result + (getFixedSize() != null ? getFixedSize().hashCode() : 0);
        return result;
    }

    /**
     * Sets a default for each null field among the two clearances, heated, tiled, specifications
     * and fixedSize, reading it with an attribute reader from a map holding a value entry. Fields
     * already set are kept, and the same object is returned for chaining.
     */
    public PlanObjectType applyDefaults() {
        if (getImperialClearance() == null) {
            final Map<String, Object> data = MapBuilder.create()
                    .put("value", 0.0)
                    .build();
            // The reader is given 0.0 under the value key, and its result becomes the clearance.
            setImperialClearance(new DoubleAttributeReader().readValue(Double.class, data));
        }

        if (getMetricClearance() == null) {
            final Map<String, Object> data = MapBuilder.create()
                    .put("value", 0.0)
                    .build();
            setMetricClearance(new DoubleAttributeReader().readValue(Double.class, data));
        }

        if (getHeated() == null) {
            final Map<String, Object> data = MapBuilder.create()
                    .put("value", false)
                    .build();
            setHeated(new BooleanAttributeReader().readValue(Boolean.class, data));
        }

        // Tiled is the one flag whose supplied value is true; heated and fixedSize are given
        // false.
        if (getTiled() == null) {
            final Map<String, Object> data = MapBuilder.create()
                    .put("value", true)
                    .build();
            setTiled(new BooleanAttributeReader().readValue(Boolean.class, data));
        }

        if (getSpecifications() == null) {
            final Map<String, Object> data = MapBuilder.create().build();
            // The specifications default comes from a reader given an empty map with no value
            // entry and the raw List class, and its result is stored as the list.
            setSpecifications(new ListAttributeReader().readValue(List.class, data));
        }

        if (getFixedSize() == null) {
            final Map<String, Object> data = MapBuilder.create()
                    .put("value", false)
                    .build();
            setFixedSize(new BooleanAttributeReader().readValue(Boolean.class, data));
        }

        return this;
    }

    /**
     * Overwrites all nine fields from init, even with nulls, and applies no defaults, so a copy of
     * an unbuilt model can keep null fields.
     */
    public void copyFrom(PlanObjectTypeModel init) {
        type = init.getType();
        image = init.getImage();
        name = init.getName();
        imperialClearance = init.getImperialClearance();
        metricClearance = init.getMetricClearance();
        heated = init.getHeated();
        tiled = init.getTiled();
        // Only the specifications are deep-copied, so later changes to init's list do not reach
        // this one.
        specifications = copySpecifications(init.getSpecifications());
        fixedSize = init.getFixedSize();
    }


    public void setType(ObjectType type) {
        this.type = type;
    }

    public void setImage(Icon image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImperialClearance(Double imperialClearance) {
        this.imperialClearance = imperialClearance;
    }

    public void setMetricClearance(Double metricClearance) {
        this.metricClearance = metricClearance;
    }

    public void setHeated(Boolean heated) {
        this.heated = heated;
    }

    public void setTiled(Boolean tiled) {
        this.tiled = tiled;
    }

    /**
     * Stores the given list itself, so later changes to the caller's list also show in equals,
     * hashCode and toString.
     */
    public void setSpecifications(List<PlanObjectSpecifications> specifications) {
        this.specifications = specifications;
    }

    public void setFixedSize(Boolean fixedSize) {
        this.fixedSize = fixedSize;
    }

    /**
     * Prints the fields in declaration order as name=value pairs separated by a comma and space,
     * with null printed as null; after defaults, for example, it shows heated=false, tiled=true.
     */
    @Override
    public String toString() {
        final String separator = ", ";

        StringBuilder builder = new StringBuilder();
        builder.append("JavaPlanObjectType");
        builder.append("{");
        builder.append("type");
        builder.append("=");
        builder.append(type);
        builder.append(separator);
        builder.append("image");
        builder.append("=");
        builder.append(image);
        builder.append(separator);
        builder.append("name");
        builder.append("=");
        builder.append(name);
        builder.append(separator);
        builder.append("imperialClearance");
        builder.append("=");
        builder.append(imperialClearance);
        builder.append(separator);
        builder.append("metricClearance");
        builder.append("=");
        builder.append(metricClearance);
        builder.append(separator);
        builder.append("heated");
        builder.append("=");
        builder.append(heated);
        builder.append(separator);
        builder.append("tiled");
        builder.append("=");
        builder.append(tiled);
        builder.append(separator);
        builder.append("specifications");
        builder.append("=");
        builder.append(specifications);
        builder.append(separator);
        builder.append("fixedSize");
        builder.append("=");
        builder.append(fixedSize);
        builder.append("}");
        return builder.toString();
    }
}
