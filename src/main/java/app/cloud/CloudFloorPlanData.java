/*
 * Describes a floor plan for the cloud: the plan item itself, its measurement system, its room
 * type and an optional group of four area and length figures. The outer class and the nested
 * CloudMeasurements each come with a builder that fills a single instance and a copy constructor
 * that goes through copyFrom. Copying creates new FloorPlan and CloudMeasurements objects while
 * reusing the measurement system and room type references. validate requires the first three
 * values to be set; measurements may stay null.
 */
package app.cloud;

import app.floorplan3.RoomType;
import app.floorplan4.FloorPlan;
import app.floorplan4.FloorPlanItem;
import app.plan.MeasurementSystem2;
import com.dralanor.scratch.model.SCRATCHModelNullFieldException;
import util.UrlUtils;
import java.util.ArrayList;

@SuppressWarnings("all")
public class CloudFloorPlanData implements FloorPlanData {
    /**
     * Holds one CloudFloorPlanData from construction; the with-methods set its fields directly and
     * no check runs until validate is called.
     */
    public static class CloudFloorPlanDataBuilder {
        private final CloudFloorPlanData cloudFloorPlanData;

        public CloudFloorPlanDataBuilder() {
            cloudFloorPlanData = new CloudFloorPlanData();
        }

        /**
         * Starts from a copy made by the copy constructor, so setting fields through this builder
         * leaves the source's fields as they were.
         */
        public CloudFloorPlanDataBuilder(FloorPlanData floorPlanData) {
            cloudFloorPlanData = new CloudFloorPlanData(floorPlanData);
        }


        /**
         * Returns the builder's own instance without validating it; call validate on the result
         * when the three required fields must be present.
         */
        public CloudFloorPlanData build() {
            return cloudFloorPlanData.self();
        }

        public CloudFloorPlanDataBuilder withFloorplanData(FloorPlanItem floorplanData) {
            cloudFloorPlanData.setFloorplanData(floorplanData);
            return this;
        }

        public CloudFloorPlanDataBuilder withMeasurementSystem(MeasurementSystem2 measurementSystem) {
            cloudFloorPlanData.setMeasurementSystem(measurementSystem);
            return this;
        }

        public CloudFloorPlanDataBuilder withMeasurements(Measurements measurements) {
            cloudFloorPlanData.setMeasurements(measurements);
            return this;
        }

        public CloudFloorPlanDataBuilder withRoomType(RoomType roomType) {
            cloudFloorPlanData.setRoomType(roomType);
            return this;
        }
    }

    /**
     * Stores four primitive doubles, so a field never set reads as 0.0 rather than null, and an
     * unset value cannot be told apart from an explicit zero.
     */
    @SuppressWarnings("all")
    public static class CloudMeasurements implements FloorPlanData.Measurements {
        /**
         * Same pattern as the outer builder: one instance created up front, each with-method
         * writes a double into it, and build returns that instance.
         */
        public static class CloudMeasurementsBuilder {
            private final CloudMeasurements cloudMeasurements;

            public CloudMeasurementsBuilder() {
                cloudMeasurements = new CloudMeasurements();
            }

            public CloudMeasurementsBuilder(Measurements measurements) {
                cloudMeasurements = new CloudMeasurements(measurements);
            }


            public CloudMeasurements build() {
                return cloudMeasurements.self();
            }

            public CloudMeasurementsBuilder withHeatedArea(double heatedArea) {
                cloudMeasurements.setHeatedArea(heatedArea);
                return this;
            }

            public CloudMeasurementsBuilder withShowerHeatedArea(double showerHeatedArea) {
                cloudMeasurements.setShowerHeatedArea(showerHeatedArea);
                return this;
            }

            public CloudMeasurementsBuilder withThermostatCableLength(double thermostatCableLength) {
                cloudMeasurements.setThermostatCableLength(thermostatCableLength);
                return this;
            }

            public CloudMeasurementsBuilder withTiledArea(double tiledArea) {
                cloudMeasurements.setTiledArea(tiledArea);
                return this;
            }
        }

        double heatedArea;

        double showerHeatedArea;

        double thermostatCableLength;

        double tiledArea;

        public static CloudMeasurementsBuilder builder() {
            return new CloudMeasurementsBuilder();
        }

        @Override
        public double getHeatedArea() {
            return heatedArea;
        }

        @Override
        public double getShowerHeatedArea() {
            return showerHeatedArea;
        }

        @Override
        public double getThermostatCableLength() {
            return thermostatCableLength;
        }

        @Override
        public double getTiledArea() {
            return tiledArea;
        }

        public CloudMeasurements self() {
            return this;
        }

        /**
         * Double.compare decides each field, so two NaN values count as equal and 0.0 differs from
         * -0.0, unlike a plain == test.
         */
        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            }

            if (other == null || getClass() != other.getClass()) {
                return false;
            }

            final Measurements that = (Measurements)other;

            if (Double.compare(getTiledArea(), that.getTiledArea()) != 0) {
                return false;
            }

            if (Double.compare(getHeatedArea(), that.getHeatedArea()) != 0) {
                return false;
            }

            if (Double.compare(getShowerHeatedArea(), that.getShowerHeatedArea()) != 0) {
                return false;
            }

            if (Double.compare(getThermostatCableLength(), that.getThermostatCableLength()) != 0) {
                return false;
            }

            return true;
        }

        /**
         * Copies the four primitive values, so the copy does not depend on the source afterwards;
         * a null source throws NullPointerException.
         */
        public void copyFrom(final Measurements measurements) {
            tiledArea = measurements.getTiledArea();
            heatedArea = measurements.getHeatedArea();
            showerHeatedArea = measurements.getShowerHeatedArea();
            thermostatCableLength = measurements.getThermostatCableLength();
        }

        public void setHeatedArea(final double heatedArea) {
            this.heatedArea = heatedArea;
        }

        /**
         * Folds each double's 64 bits into 32 by XOR of the high and low halves, the same as
         * Double.hashCode, then combines the results with 31 in equals' field order; 1.0 has bits
         * 0x3FF0000000000000 and folds to 0x3FF00000. Working from the bit pattern keeps the hash
         * consistent with the Double.compare checks in equals.
         */
        @Override
        public int hashCode() {
            int result;
            long temp;
            temp = Double.doubleToLongBits(getTiledArea());
            result = (int)(temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(getHeatedArea());
            result = 31 * result + (int)(temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(getShowerHeatedArea());
            result = 31 * result + (int)(temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(getThermostatCableLength());
            result = 31 * result + (int)(temp ^ (temp >>> 32));
            return result;
        }

        public void setShowerHeatedArea(final double showerHeatedArea) {
            this.showerHeatedArea = showerHeatedArea;
        }

        public void setThermostatCableLength(final double thermostatCableLength) {
            this.thermostatCableLength = thermostatCableLength;
        }

        public void setTiledArea(final double tiledArea) {
            this.tiledArea = tiledArea;
        }

        @Override
        public String toString() {
            return "Measurements{" + "tiledArea=" + tiledArea + ", heatedArea=" + heatedArea
                        + ", showerHeatedArea=" + showerHeatedArea + ", thermostatCableLength="
                        + thermostatCableLength + '}';
        }

        public CloudMeasurements() {
        }

        public CloudMeasurements(final Measurements measurements) {
            this();
            copyFrom(measurements);
        }
    }

    /**
     * copyFrom sets this to a new FloorPlan, but the setter and the builder store whatever
     * FloorPlanItem they are given.
     */
    FloorPlanItem floorplanData;

    MeasurementSystem2 measurementSystem;

    Measurements measurements;

    RoomType roomType;

    public static CloudFloorPlanDataBuilder builder() {
        return new CloudFloorPlanDataBuilder();
    }

    public CloudFloorPlanData self() {
        return this;
    }

    public void copyFrom(final FloorPlanData floorPlanData) {
        // new FloorPlan(...) gives this object its own plan instead of the source's FloorPlanItem;
        // a null plan stays null rather than being passed to the constructor.
        this.floorplanData = floorPlanData.getFloorplanData() == null ? null
                    : new FloorPlan(floorPlanData.getFloorplanData());
        measurementSystem = floorPlanData.getMeasurementSystem();
        roomType = floorPlanData.getRoomType();
        // Wraps any Measurements implementation in a new CloudMeasurements, so after copying, the
        // measurements use this class's exact-class equals and its hashCode even when the source
        // held another type.
        measurements = floorPlanData.getMeasurements() != null ? new CloudMeasurements(floorPlanData
                    .getMeasurements()) : null;
    }

    public void setFloorplanData(final FloorPlanItem floorplanData) {
        this.floorplanData = floorplanData;
    }

    public void setMeasurementSystem(final MeasurementSystem2 measurementSystem) {
        this.measurementSystem = measurementSystem;
    }

    /**
     * Requires the exact same runtime class, then compares plan, measurement system, room type and
     * measurements with null-safe equals; the plan comparison relies on FloorPlanItem's own
     * equals.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        final FloorPlanData that = (FloorPlanData)other;

        if (getFloorplanData() != null ? !getFloorplanData().equals(that.getFloorplanData())
                    : that.getFloorplanData() != null) {
            return false;
        }

        if (getMeasurementSystem() != null ? !getMeasurementSystem().equals(that.getMeasurementSystem())
                    : that.getMeasurementSystem() != null) {
            return false;
        }

        if (getRoomType() != null ? !getRoomType().equals(that.getRoomType()) : that.getRoomType() != null) {
            return false;
        }

        if (getMeasurements() != null ? !getMeasurements().equals(that.getMeasurements()) : that
                    .getMeasurements() != null) {
            return false;
        }

        return true;
    }

    public void setMeasurements(final Measurements measurements) {
        this.measurements = measurements;
    }

    public void setRoomType(final RoomType roomType) {
        this.roomType = roomType;
    }

    /**
     * Collects every missing required field before throwing, so a builder result with nothing set
     * fails once with floorplanData, measurementSystem and roomType listed in that order;
     * measurements is not checked.
     */
    public FloorPlanData validate() {
        final ArrayList<String> missing = new ArrayList<String>();

        if (getFloorplanData() == null) {
            missing.add("floorplanData");
        }

        if (getMeasurementSystem() == null) {
            missing.add("measurementSystem");
        }

        if (getRoomType() == null) {
            missing.add("roomType");
        }

        if (!missing.isEmpty()) {
            throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(missing, ", "));
        }

        return this;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals with 31 and 0 for null; the order differs from
        // equals, which keeps the two consistent because both read the same fields.
        int result = getFloorplanData() != null ? getFloorplanData().hashCode() : 0;
        result = 31 * result + (getMeasurementSystem() != null ? getMeasurementSystem().hashCode() : 0);
        result = 31 * result + (getRoomType() != null ? getRoomType().hashCode() : 0);
        result = 31 * result + (getMeasurements() != null ? getMeasurements().hashCode() : 0);
        return result;
    }

    @Override
    public MeasurementSystem2 getMeasurementSystem() {
        return measurementSystem;
    }

    @Override
    public FloorPlanItem getFloorplanData() {
        return floorplanData;
    }

    @Override
    public Measurements getMeasurements() {
        return measurements;
    }

    @Override
    public RoomType getRoomType() {
        return roomType;
    }

    @Override
    public String toString() {
        return "CloudFloorPlanData{" + "floorplanData=" + floorplanData + ", measurementSystem="
                    + measurementSystem + ", roomType=" + roomType + ", measurements=" + measurements + '}';
    }

    /**
     * Package-private, so outside app.cloud instances come from builder() or the copy constructor.
     */
    CloudFloorPlanData() {
    }

    /**
     * Copies through copyFrom; a null source throws NullPointerException at its first getter call.
     */
    public CloudFloorPlanData(final FloorPlanData floorPlanData) {
        this();
        copyFrom(floorPlanData);
    }
}
