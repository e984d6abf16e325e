/*
 * Abstract read side of a heat calculator request: six getters for subclasses to supply, plus
 * helpers that turn a missing Double into 0 and rebuild the request without an empty choice list.
 */
package app.cloud;

import util.Lists;
import java.util.List;

@SuppressWarnings("all")
public abstract class CloudDitraHeatCalculatorRequestBase {
    /**
     * A null heated area reads as 0.0, so callers get a plain double; 12.5 comes back as 12.5.
     */
    public double getHeatedAreaValue() {
        final Double value = getHeatedArea();

        return value != null ? value : 0D;
    }

    public double getShowerBenchAreaValue() {
        final Double value = getShowerBenchArea();

        return value != null ? value : 0D;
    }

    public double getThermostatShowerDistanceValue() {
        final Double value = getThermostatShowerDistance();

        return value != null ? value : 0D;
    }

    public double getTiledAreaValue() {
        final Double value = getTiledArea();

        return value != null ? value : 0D;
    }

    public abstract List<String> getChoices();

    public abstract Double getHeatedArea();

    public abstract Double getShowerBenchArea();

    public abstract Double getThermostatShowerDistance();

    public abstract Double getTiledArea();

    public abstract String getUnit();

    public CloudDitraHeatCalculatorRequestBase clearEmptyChoices() {
        // An empty choice list is replaced by no list at all
        if (Lists.isNullOrEmpty(getChoices())) {
            // Builds a changed copy instead of editing this object, so the caller must use the
            // returned request; the receiver keeps its own empty or null list.
            return CloudDitraHeatCalculatorRequest.builderFrom(this).withChoices(null).build();
        }

        return this;
    }

}
