/*
 * Mutable implementation of HeatOptions that doubles as the builder's backing object.
 * HeatOptionsBuilder wraps one instance and its setters write straight into it. build calls
 * withDefaults, which fills any null field (clearance 0.0, heated false, tiled true) by having an
 * attribute reader read a one-entry map under "value", then returns that same instance. equals and
 * hashCode compare the three boxed fields by value, treating null as its own value.
 */
package app.plan;

import app.attribute.BooleanAttributeReader;
import app.attribute.DoubleAttributeReader;

import util.MapBuilder;

import java.util.Map;

public class HeatOptionsImpl extends HeatOptions {
    Double clearance;
    Boolean heated;
    Boolean tiled;

    /**
     * Copies the three fields as they are, nulls included; no defaults are applied.
     */
    public HeatOptionsImpl(HeatOptions heatOptions) {
        this();
        copyFrom(heatOptions);
    }

    public static HeatOptionsBuilder builder() {
        return new HeatOptionsBuilder();
    }

    /**
     * default value 0
     */
    public Double getClearance() {
        return clearance;
    }

    /**
     * default value false
     */
    public Boolean isHeated() {
        return heated;
    }

    /**
     * default value true
     */
    public Boolean isTiled() {
        return tiled;
    }

    /**
     * Changes only fields that are still null and mutates this object. For example, create(true,
     * false) leaves heated true and tiled false, and clearance becomes the default.
     */
    public HeatOptionsImpl withDefaults() {
        if (getClearance()==null) {
            Map clearance = MapBuilder.create().put("value", 0d).build();
            setClearance(new DoubleAttributeReader().readValue(Double.class, clearance));
        }
        if (isHeated()==null) {
            Map isHeated = MapBuilder.create().put("value", false).build();
            setHeated(new BooleanAttributeReader().readValue(Boolean.class, isHeated));
        }
        if (isTiled()==null) {
            Map isTiled = MapBuilder.create().put("value", true).build();
            setTiled(new BooleanAttributeReader().readValue(Boolean.class, isTiled));
        }
        return this;
    }

    /**
     * The getClass check means an instance of a subclass never equals a plain HeatOptionsImpl.
     */
    public boolean equals( Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HeatOptions that = (HeatOptions) o;
        if (getClearance() != null ? !getClearance().equals(that.getClearance()) : that.getClearance() != null) return false;
        if (isHeated() != null ? !isHeated().equals(that.isHeated()) : that.isHeated() != null) return false;
        if (isTiled() != null ? !isTiled().equals(that.isTiled()) : that.isTiled() != null) return false;
        return true;
    }

    public void copyFrom( HeatOptions other) {
        clearance = other.getClearance();
        heated = other.isHeated();
        tiled = other.isTiled();
    }

    public int hashCode() {
        int result = getClearance() != null ? getClearance().hashCode() : 0;
        result = 31 * result + (isHeated() != null ? isHeated().hashCode() : 0);
        result = 31 * result + (isTiled() != null ? isTiled().hashCode() : 0);
        return result;
    }

    public void setClearance( Double clearance) {
        this.clearance = clearance;
    }

    public void setHeated( Boolean heated) {
        this.heated = heated;
    }

    public void setTiled( Boolean tiled) {
        this.tiled = tiled;
    }

    @Override
    public String toString() {
        return "HeatOptions{" + "clearance=" + clearance + ", heated=" + heated + ", tiled=" + tiled + '}';
    }

    /**
     * build returns the same instance each time, so setter calls made after build also change the
     * object already returned.
     */
    public static class HeatOptionsBuilder {
        private final HeatOptionsImpl impl;

        public HeatOptionsBuilder() {
            this.impl = new HeatOptionsImpl();
        }

        public HeatOptionsImpl build() {
            return impl.withDefaults();
        }

        public HeatOptionsBuilder setClearance( Double clearance) {
            impl.setClearance(clearance);
            return this;
        }

        public HeatOptionsBuilder setHeated( Boolean heated) {
            impl.setHeated(heated);
            return this;
        }

        public HeatOptionsBuilder setTiled( Boolean tiled) {
            impl.setTiled(tiled);
            return this;
        }

        /**
         * Starts from existing options; build then fills only the fields that are null in the
         * source.
         */
        public HeatOptionsBuilder(HeatOptions heatOptions) {
            this();
            impl.copyFrom(heatOptions);
        }
    }

    /**
     * Leaves every field null until a setter, copyFrom or withDefaults sets it.
     */
    HeatOptionsImpl() {
    }
}
