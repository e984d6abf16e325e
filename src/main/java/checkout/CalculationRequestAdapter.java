/*
 * Maps CalculationRequest to and from JSON, translating camelCase getters to snake_case keys such
 * as "tiled_area" and "shower_bench_area". Reading builds CalculationRequestData and validates it,
 * so only choices is required and every string field may be absent.
 */
package checkout;

import app.util.ListArrayBridge;
import app.http.BodySerializer;
import util.ModelMapper;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

public class CalculationRequestAdapter extends BodySerializer<CalculationRequest> {

    public static JsonObject toElement(CalculationRequest calculationRequest) {
        return writeInto(calculationRequest, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject writeInto(CalculationRequest calculationRequest, MutableJsonObject writeInto) {
        // prepare runs on the target even when the request is null and null is returned.
        ModelMapper.prepare(writeInto);
        if (calculationRequest == null) {
            return null;
        }


        writeInto.putString("unit", calculationRequest.getUnit());
        writeInto.putString("tiled_area", calculationRequest.getTiledArea());
        writeInto.putString("heated_area", calculationRequest.getHeatedArea());
        writeInto.putString("shower_bench_area", calculationRequest.getShowerBenchArea());
        writeInto.putString("thermostat_distance", calculationRequest.getThermostatDistance());
        // Choices go through ListArrayBridge as a JSON array of strings.
        writeInto.putArray("choices", ListArrayBridge.<String> toArray(calculationRequest.getChoices()));
        return writeInto;
    }


    public static CalculationRequest fromElement(JsonObject element) {
        if (element == null) {
            return null;
        }

        CalculationRequestData model = new CalculationRequestData();
        model.setUnit(element.getNullableString("unit"));
        model.setTiledArea(element.getNullableString("tiled_area"));
        model.setHeatedArea(element.getNullableString("heated_area"));
        model.setShowerBenchArea(element.getNullableString("shower_bench_area"));
        model.setThermostatDistance(element.getNullableString("thermostat_distance"));
        // If the "choices" array is missing and the bridge yields null, validate below throws
        // SCRATCHModelNullFieldException.
        model.setChoices(ListArrayBridge.toList(element.getArray("choices")));
        // build returns the same instance and applies no defaults, so validate is what enforces
        // the choices rule.
        return model.build().validate();
    }

    @Override
    public CalculationRequest parse(JsonValue json) {
        return fromElement(json.asObject());
    }

    @Override
    public String serialize(CalculationRequest objectToSerialize) {
        // Requires a non-null request, since toElement returns null for null.
        return toElement(objectToSerialize).toString();
    }

}
