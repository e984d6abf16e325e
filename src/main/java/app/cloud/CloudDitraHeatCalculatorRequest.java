/*
 * Mutable request holding a list of choice strings, a unit string and four nullable Double
 * measurements, with a builder that fills one instance and a copy path from any
 * CloudDitraHeatCalculatorRequestBase. The copy path gives the new request its own choices list
 * while setChoices keeps the caller's list, so whether a list is shared depends on how it arrived.
 * equals and hashCode read the same six fields in the same order, which keeps them consistent.
 */
package app.cloud;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class CloudDitraHeatCalculatorRequest extends CloudDitraHeatCalculatorRequestBase {
    /**
     * Creates its request up front; every with-method sets one field on it and returns the
     * builder, so calls can be chained in any order.
     */
    public static class CloudDitraHeatCalculatorRequestBuilder {
        private final CloudDitraHeatCalculatorRequest cloudDitraHeatCalculatorRequest;

        public CloudDitraHeatCalculatorRequestBuilder() {
            cloudDitraHeatCalculatorRequest = new CloudDitraHeatCalculatorRequest();
        }

        /**
         * Starts from a copy of an existing request, which lets builderFrom change a few fields
         * without touching the source.
         */
        public CloudDitraHeatCalculatorRequestBuilder(
                CloudDitraHeatCalculatorRequestBase cloudDitraHeatCalculatorRequestBase) {
            cloudDitraHeatCalculatorRequest = new CloudDitraHeatCalculatorRequest(
                    cloudDitraHeatCalculatorRequestBase);
        }


        /**
         * Returns the builder's own instance rather than a fresh copy, so building twice gives the
         * same object.
         */
        public CloudDitraHeatCalculatorRequest build() {
            return cloudDitraHeatCalculatorRequest.self();
        }

        public CloudDitraHeatCalculatorRequestBuilder withChoices(List<String> choices) {
            cloudDitraHeatCalculatorRequest.setChoices(choices);
            return this;
        }

        public CloudDitraHeatCalculatorRequestBuilder withHeatedArea(Double heatedArea) {
            cloudDitraHeatCalculatorRequest.setHeatedArea(heatedArea);
            return this;
        }

        public CloudDitraHeatCalculatorRequestBuilder withShowerBenchArea(Double showerBenchArea) {
            cloudDitraHeatCalculatorRequest.setShowerBenchArea(showerBenchArea);
            return this;
        }

        public CloudDitraHeatCalculatorRequestBuilder withThermostatShowerDistance(
                Double thermostatShowerDistance) {
            cloudDitraHeatCalculatorRequest.setThermostatShowerDistance(thermostatShowerDistance);
            return this;
        }

        public CloudDitraHeatCalculatorRequestBuilder withTiledArea(Double tiledArea) {
            cloudDitraHeatCalculatorRequest.setTiledArea(tiledArea);
            return this;
        }

        public CloudDitraHeatCalculatorRequestBuilder withUnit(String unit) {
            cloudDitraHeatCalculatorRequest.setUnit(unit);
            return this;
        }
    }

    List<String> choices;

    Double heatedArea;

    Double showerBenchArea;

    Double thermostatShowerDistance;

    Double tiledArea;

    String unit;

    public static CloudDitraHeatCalculatorRequestBuilder builder() {
        return new CloudDitraHeatCalculatorRequestBuilder();
    }

    /**
     * Lets a caller override selected fields of a copy; clearEmptyChoices in the base class uses
     * it to drop the choices.
     */
    public static CloudDitraHeatCalculatorRequestBuilder builderFrom(
            CloudDitraHeatCalculatorRequestBase cloudDitraHeatCalculatorRequestBase) {
        return new CloudDitraHeatCalculatorRequest.CloudDitraHeatCalculatorRequestBuilder(
                cloudDitraHeatCalculatorRequestBase);
    }

    /**
     * Copies element references into a new ArrayList so later changes to either list do not show
     * in the other; null stays null, and an empty list yields a new empty list.
     */
    private List<String> copyChoices(List<String> choices) {
        if (choices == null) {
            return null;
        }
        final List<String> list = new ArrayList<String>();
        for (final String item : choices) {
            list.add(item);
        }
        return list;
    }

    @Override
    public List<String> getChoices() {
        return choices;
    }

    @Override
    public Double getHeatedArea() {
        return heatedArea;
    }

    /**
     * Only the exact same runtime class can match; each field pair matches when both are null or
     * equals holds, so choice lists must hold equal strings in the same order, and Double.equals
     * treats two NaN values as equal but 0.0 and -0.0 as different.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        final CloudDitraHeatCalculatorRequestBase that = (CloudDitraHeatCalculatorRequestBase)other;

        if (getChoices() != null ? !getChoices().equals(that.getChoices()) : that.getChoices() != null) {
            return false;
        }

        if (getUnit() != null ? !getUnit().equals(that.getUnit()) : that.getUnit() != null) {
            return false;
        }

        if (getTiledArea() != null ? !getTiledArea().equals(that.getTiledArea()) : that.getTiledArea() != null) {
            return false;
        }

        if (getHeatedArea() != null ? !getHeatedArea().equals(that.getHeatedArea())
                : that.getHeatedArea() != null) {
            return false;
        }

        if (getShowerBenchArea() != null ? !getShowerBenchArea().equals(that.getShowerBenchArea())
                : that.getShowerBenchArea() != null) {
            return false;
        }

        if (getThermostatShowerDistance() != null ? !getThermostatShowerDistance().equals(that
                .getThermostatShowerDistance()) : that.getThermostatShowerDistance() != null) {
            return false;
        }

        return true;
    }

    @Override
    public Double getShowerBenchArea() {
        return showerBenchArea;
    }

    @Override
    public Double getThermostatShowerDistance() {
        return thermostatShowerDistance;
    }

    /**
     * Uses List.hashCode for the choices and Double.hashCode for the measurements, null counting
     * as 0; with only unit "m" set, 109 is multiplied by 31 four more times, giving 109 * 923521 =
     * 100663789.
     */
    @Override
    public int hashCode() {
        int result = getChoices() != null ? getChoices().hashCode() : 0;
        result = 31 * result + (getUnit() != null ? getUnit().hashCode() : 0);
        result = 31 * result + (getTiledArea() != null ? getTiledArea().hashCode() : 0);
        result = 31 * result + (getHeatedArea() != null ? getHeatedArea().hashCode() : 0);
        result = 31 * result + (getShowerBenchArea() != null ? getShowerBenchArea().hashCode() : 0);
        result = 31 * result + (getThermostatShowerDistance() != null ? getThermostatShowerDistance()
                .hashCode() : 0);
        return result;
    }

    @Override
    public Double getTiledArea() {
        return tiledArea;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    public CloudDitraHeatCalculatorRequest self() {
        return this;
    }

    /**
     * Copies the unit and the four Doubles by reference, which is enough because String and Double
     * are immutable; only the list goes through copyChoices to get a fresh copy.
     */
    public void copyFrom(final CloudDitraHeatCalculatorRequestBase cloudDitraHeatCalculatorRequest) {
        choices = copyChoices(cloudDitraHeatCalculatorRequest.getChoices());
        unit = cloudDitraHeatCalculatorRequest.getUnit();
        tiledArea = cloudDitraHeatCalculatorRequest.getTiledArea();
        heatedArea = cloudDitraHeatCalculatorRequest.getHeatedArea();
        showerBenchArea = cloudDitraHeatCalculatorRequest.getShowerBenchArea();
        thermostatShowerDistance = cloudDitraHeatCalculatorRequest.getThermostatShowerDistance();
    }

    /**
     * Stores the given list itself, so changes the caller makes to it afterwards show in this
     * request.
     */
    public void setChoices(final List<String> choices) {
        this.choices = choices;
    }

    public void setHeatedArea(final Double heatedArea) {
        this.heatedArea = heatedArea;
    }

    public void setShowerBenchArea(final Double showerBenchArea) {
        this.showerBenchArea = showerBenchArea;
    }

    public void setThermostatShowerDistance(final Double thermostatShowerDistance) {
        this.thermostatShowerDistance = thermostatShowerDistance;
    }

    @Override
    public String toString() {
        return "CloudDitraHeatCalculatorRequest{" + "choices=" + choices + ", unit=" + unit + ", tiledArea="
                + tiledArea + ", heatedArea=" + heatedArea + ", showerBenchArea=" + showerBenchArea
                + ", thermostatShowerDistance=" + thermostatShowerDistance + '}';
    }

    public void setTiledArea(final Double tiledArea) {
        this.tiledArea = tiledArea;
    }

    public void setUnit(final String unit) {
        this.unit = unit;
    }

    public CloudDitraHeatCalculatorRequest() {
    }

    /**
     * Runs the no-argument constructor and then copyFrom; a null source throws
     * NullPointerException in copyFrom.
     */
    public CloudDitraHeatCalculatorRequest(
            final CloudDitraHeatCalculatorRequestBase cloudDitraHeatCalculatorRequest) {
        this();
        copyFrom(cloudDitraHeatCalculatorRequest);
    }
}
