/*
 * Serializes heat calculator requests to JSON objects and back, with one key per field. Writing
 * leaves out every field whose value is null, so a request with nothing set becomes an empty JSON
 * object. Reading sets each field from its key and returns the built request without validating
 * it.
 */
package app.cloud;

import app.http.BodySerializer;
import app.util.ListArrayBridge;
import util.ModelMapper;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

@SuppressWarnings("all")
public class CloudDitraHeatCalculatorRequestAdapter extends BodySerializer<CloudDitraHeatCalculatorRequestBase> {

    public static JsonObject toJson(CloudDitraHeatCalculatorRequestBase value) {
        return writeJson(value, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject writeJson(CloudDitraHeatCalculatorRequestBase value, MutableJsonObject jsonObject) {
        // Called before the null check, so it applies even when value is null and null is
        // returned.
        ModelMapper.validateJsonObject(jsonObject);
        if (value == null) {
            return null;
        }
        // Choices go out as a JSON array through ListArrayBridge; an empty list is not null, so it
        // is still written as an empty array.
        if (value.getChoices() != null) {
            jsonObject.putArray("choices", ListArrayBridge.toArray((value).getChoices()));
        }
        if ((value).getUnit() != null) {
            jsonObject.putString("unit", (value).getUnit());
        }
        if ((value).getTiledArea() != null) {
            jsonObject.putDoubleObject("tiledArea", (value).getTiledArea());
        }
        if ((value).getHeatedArea() != null) {
            jsonObject.putDoubleObject("heatedArea", (value).getHeatedArea());
        }
        if ((value).getShowerBenchArea() != null) {
            jsonObject.putDoubleObject("showerBenchArea", (value).getShowerBenchArea());
        }
        if ((value).getThermostatShowerDistance() != null) {
            jsonObject.putDoubleObject("thermostatShowerDistance", (value).getThermostatShowerDistance());
        }
        return jsonObject;
    }

    public static CloudDitraHeatCalculatorRequestBase fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        CloudDitraHeatCalculatorRequestBase value;
        final CloudDitraHeatCalculatorRequest.CloudDitraHeatCalculatorRequestBuilder builder = new CloudDitraHeatCalculatorRequest.CloudDitraHeatCalculatorRequestBuilder();
        // The choices array is turned back into a list by ListArrayBridge; unlike
        // CloudDataAdapter, the built request is returned without any validate call.
        builder.withChoices(ListArrayBridge.toList(jsonObject.getArray("choices")));
        builder.withUnit(jsonObject.getNullableString("unit"));
        builder.withTiledArea(jsonObject.getDoubleObject("tiledArea"));
        builder.withHeatedArea(jsonObject.getDoubleObject("heatedArea"));
        builder.withShowerBenchArea(jsonObject.getDoubleObject("showerBenchArea"));
        builder.withThermostatShowerDistance(jsonObject.getDoubleObject("thermostatShowerDistance"));

        value = builder.build();

        return value;
    }

    @Override
    public CloudDitraHeatCalculatorRequestBase parse(JsonValue json) {
        return fromJson(json.asObject());
    }

    @Override
    public String serialize(CloudDitraHeatCalculatorRequestBase value) {
        return toJson(value).toString();
    }
}
