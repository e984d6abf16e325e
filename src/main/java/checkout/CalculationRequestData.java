/*
 * Mutable CalculationRequest holding five string inputs and a list of choice strings. Instances
 * come from the package-private constructor, the builder or the copy constructor. build returns
 * the same object, and validate enforces only that choices is set. The copy constructor gives the
 * new object its own choices list, while setChoices keeps the caller's list. equals and hashCode
 * cover all six fields in the same order.
 */
package checkout;

import util.UrlUtils;
import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import java.util.ArrayList;
import java.util.List;

public class CalculationRequestData
    implements CalculationRequest
{
    /**
     * Package-private fields, null until set. The string values are kept exactly as given, with no
     * parsing or unit conversion here.
     */
    String unit;
    String tiledArea;
    String heatedArea;
    String showerBenchArea;
    String thermostatDistance;
    List<String> choices;

    /**
     *Use CalculationRequestData.newBuilder() to create instances
     */
    CalculationRequestData() {
    }

    public static CalculationRequestDataBuilder newBuilder() {
        return new CalculationRequestDataBuilder();
    }

    /**
     * Copy data from an existing instance
     */
    public CalculationRequestData(CalculationRequest calculationRequest) {
        this();
        populateFrom(calculationRequest);
    }

    /**
     * Shallow copy: a new ArrayList with the same string references in order, nulls included. A
     * null list stays null, and an empty list gives a new empty list.
     */
    private List<String> copyList(List<String> list) {
        if (list == null) {
            return null;
        }
        List<String> newList = new ArrayList<String>();
        for (String value: list) {
            newList.add(value);
        }
        return newList;

    }

    /**
     * Each with-method mutates the single wrapped instance. build hands back that instance with no
     * defaults or validation, so callers needing the choices check must call validate themselves.
     */
    public static class CalculationRequestDataBuilder {

        private final CalculationRequestData d;

        public CalculationRequestDataBuilder() {
            d = new CalculationRequestData();
        }

        public CalculationRequestData build() {
            return d.build();
        }

        /**
         *Copy data from an existing instance
         */
        public CalculationRequestDataBuilder(CalculationRequest calculationRequest) {
            // Copies the source at construction, so the builder edits a copy and never the
            // original request.
            d = new CalculationRequestData(calculationRequest);
        }

        public CalculationRequestDataBuilder withChoices(List<String> choices) {
            d.setChoices(choices);
            return this;
        }

        public CalculationRequestDataBuilder withHeatedArea(String heatedArea) {
            d.setHeatedArea(heatedArea);
            return this;
        }

        public CalculationRequestDataBuilder withShowerBenchArea(String showerBenchArea) {
            d.setShowerBenchArea(showerBenchArea);
            return this;
        }

        public CalculationRequestDataBuilder withThermostatDistance(String thermostatDistance) {
            d.setThermostatDistance(thermostatDistance);
            return this;
        }

        public CalculationRequestDataBuilder withTiledArea(String tiledArea) {
            d.setTiledArea(tiledArea);
            return this;
        }

        public CalculationRequestDataBuilder withUnit(String unit) {
            d.setUnit(unit);
            return this;
        }

    }

    @Override
    public String getTiledArea() {
        return tiledArea;
    }

    @Override
    public String getHeatedArea() {
        return heatedArea;
    }

    @Override
    public List<String> getChoices() {
        return choices;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public String getThermostatDistance() {
        return thermostatDistance;
    }

    @Override
    public String getShowerBenchArea() {
        return showerBenchArea;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Requires the exact same runtime class, so two CalculationRequest implementations with
        // equal values still compare unequal.
        if (getClass()!= o.getClass()) {
            return false;
        }
        final CalculationRequest that = ((CalculationRequest) o);
        if (getUnit() == null) {
            if (!(that.getUnit() == null)) {
                return false;
            }
        } else {
            if (!getUnit().equals(that.getUnit())) {
                return false;
            }
        }
        if (getTiledArea() == null) {
            if (!(that.getTiledArea() == null)) {
                return false;
            }
        } else {
            if (!getTiledArea().equals(that.getTiledArea())) {
                return false;
            }
        }
        if (getHeatedArea() == null) {
            if (!(that.getHeatedArea() == null)) {
                return false;
            }
        } else {
            if (!getHeatedArea().equals(that.getHeatedArea())) {
                return false;
            }
        }
        if (getShowerBenchArea() == null) {
            if (!(that.getShowerBenchArea() == null)) {
                return false;
            }
        } else {
            if (!getShowerBenchArea().equals(that.getShowerBenchArea())) {
                return false;
            }
        }
        if (getThermostatDistance() == null) {
            if (!(that.getThermostatDistance() == null)) {
                return false;
            }
        } else {
            if (!getThermostatDistance().equals(that.getThermostatDistance())) {
                return false;
            }
        }
        if (getChoices() == null) {
            if (!(that.getChoices() == null)) {
                return false;
            }
        } else {
            // List.equals compares choices element by element in order, so ["a","b"] and ["b","a"]
            // differ.
            if (!getChoices().equals(that.getChoices())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over all six fields with null as 0, matching equals. With only unit
        // set to "m" (hash 109), the result is 109 times 31 to the fifth power, 3120577459, which
        // wraps to -1174389837 as an int.
        int h = 0;
        h = 31*h+ ((getUnit() == null)?0 :getUnit().hashCode());
        h = 31*h+ ((getTiledArea() == null)?0 :getTiledArea().hashCode());
        h = 31*h+ ((getHeatedArea() == null)?0 :getHeatedArea().hashCode());
        h = 31*h+ ((getShowerBenchArea() == null)?0 :getShowerBenchArea().hashCode());
        h = 31*h+ ((getThermostatDistance() == null)?0 :getThermostatDistance().hashCode());
        h = 31*h+ ((getChoices() == null)?0 :getChoices().hashCode());
        return h;
    }

    /**
     * Returns this unchanged; no defaults are filled, unlike the fillDefaults of the product data
     * classes.
     */
    public CalculationRequestData build() {
        return this;
    }

    public void populateFrom(CalculationRequest calculationRequest) {
        // Strings are shared references; choices gets its own list through copyList, so adding to
        // the source's list later leaves this copy unchanged.
        unit = calculationRequest.getUnit();
        tiledArea = calculationRequest.getTiledArea();
        heatedArea = calculationRequest.getHeatedArea();
        showerBenchArea = calculationRequest.getShowerBenchArea();
        thermostatDistance = calculationRequest.getThermostatDistance();
        choices = copyList(calculationRequest.getChoices());
    }

    /**
     * Keeps the caller's list itself; no copy is made here.
     */
    public void setChoices(List<String> choices) {
        this.choices = choices;
    }

    public void setHeatedArea(String heatedArea) {
        this.heatedArea = heatedArea;
    }

    public void setShowerBenchArea(String showerBenchArea) {
        this.showerBenchArea = showerBenchArea;
    }

    public void setThermostatDistance(String thermostatDistance) {
        this.thermostatDistance = thermostatDistance;
    }

    public void setTiledArea(String tiledArea) {
        this.tiledArea = tiledArea;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Only choices is required. An empty list passes, while a null one throws with the message
     * "Null nonnull fields: choices".
     */
    public CalculationRequest validate() {
        List<String> nullFields = new ArrayList();
        if (getChoices() == null) {
            nullFields.add("choices");
        }
        if (!nullFields.isEmpty()) {
            throw new SCRATCHModelNullFieldException(("Null nonnull fields: "+ UrlUtils.join(nullFields, ", ")));
        }
        return this;
    }

    @Override
    public String toString() {
        return "CalculationRequestBody{"+"unit="+ unit+", "+"tiledArea="+ tiledArea+", "+"heatedArea="+ heatedArea+", "+"showerArea="+ showerBenchArea+", "+"thermostatDistance="+ thermostatDistance+", "+"choices="+ choices+"}";
    }

}
