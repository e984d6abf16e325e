/*
 * Converts a JsonErrorResponse to and from a JSON object whose errors key holds an array, and
 * passes every entry to JsonErrorMapper. A null object maps to null in both directions. parse and
 * serialize wrap these conversions for the BodySerializer contract.
 */
package auth;

import app.http.BodySerializer;

import configuration.AppConfiguration;

import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

import util.ModelMapper;

public class JsonErrorResponseMapper extends BodySerializer<JsonErrorResponse> {
    public static JsonObject toJsonObject(JsonErrorResponse model) {
        return populateJsonObject(model, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject populateJsonObject(JsonErrorResponse model, MutableJsonObject mutableJsonObject) {
        ModelMapper.validate(mutableJsonObject);
        if (model == null) {
            return null;
        }
        // toJsonArray passes null through, so a response with no list hands null to putArray under
        // errors.
        mutableJsonObject.putArray("errors", JsonErrorMapper.toJsonArray(model.getErrors()));

        return mutableJsonObject;
    }

    public static JsonErrorResponse fromJsonObject(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MutableJsonErrorResponse model = new MutableJsonErrorResponse();

        // If getArray yields null, fromJsonArray returns null and the model's error list is null
        // too.
        model.setErrors(JsonErrorMapper.fromJsonArray(jsonObject.getArray("errors")));
        return model.build();
    }

    @Override
    public JsonErrorResponse parse(JsonValue data) {
        return fromJsonObject(data.asObject());
    }

    @Override
    public String serialize(JsonErrorResponse jsonError) {
        return JsonErrorResponseMapper.toJsonObject(jsonError).toString();
    }
}
