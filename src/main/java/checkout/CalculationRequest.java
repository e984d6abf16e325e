/*
 * Read-only calculation input: unit, area and distance values as strings, plus choice strings.
 */
package checkout;

import java.util.List;

public interface CalculationRequest {
    String getUnit();

    String getTiledArea();

    String getHeatedArea();

    String getShowerBenchArea();

    String getThermostatDistance();

    List<String> getChoices();

}
