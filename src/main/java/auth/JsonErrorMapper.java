/*
 * Converts JsonError models to and from JSON objects and arrays, using the application's JSON
 * factory. Each direction maps the five fields one-to-one by key name, and arrays are handled
 * element by element through the object methods. Null input yields null at every level instead of
 * an exception. parse and serialize expose the same conversions through the BodySerializer
 * contract.
 */
package auth;

import app.http.BodySerializer;

import configuration.AppConfiguration;

import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;

import util.ModelMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JsonErrorMapper extends BodySerializer<JsonError> {
    public static JsonArray toJsonArray(List<JsonError> models) {
        // A null list maps to null, not to an empty array.
        if (models == null) {
            return null;
        }
        MutableJsonArray arrays = AppConfiguration.getJsonFactory().createArray();

        for (JsonError model : models) {
            arrays.addObject(JsonErrorMapper.toJsonObject(model));
        }
        return arrays;
    }

    public static JsonObject toJsonObject(JsonError model) {
        return populateJsonObject(model, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject populateJsonObject(JsonError model, MutableJsonObject mutableJsonObject) {
        // The target object goes to validation before the model's null check, so it is checked
        // even when nothing will be written.
        ModelMapper.validate(mutableJsonObject);
        if (model == null) {
            return null;
        }
        mutableJsonObject.putString("message", model.getMessage());
        mutableJsonObject.putString("type", model.getType());
        mutableJsonObject.putString("reason", model.getReason());
        mutableJsonObject.putString("subject", model.getSubject());
        mutableJsonObject.putString("subjectType", model.getSubjectType());

        return mutableJsonObject;
    }

    public static List<JsonError> fromJsonArray(JsonArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        List<JsonError> models = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            // fromJsonObject turns a null object into a null entry, so the list keeps one slot per
            // array element.
            models.add(JsonErrorMapper.fromJsonObject((jsonArray.getObject(i))));
        }
        // The returned list is unmodifiable; callers must copy it before adding entries.
        return Collections.unmodifiableList(models);
    }

    public static JsonError fromJsonObject(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MutableJsonError model = new MutableJsonError();

        // Each field is read with getNullableString; ValidationErrorParser null-checks type,
        // reason and subject after this.
        model.setMessage(jsonObject.getNullableString("message"));
        model.setType(jsonObject.getNullableString("type"));
        model.setReason(jsonObject.getNullableString("reason"));
        model.setSubject(jsonObject.getNullableString("subject"));
        model.setSubjectType(jsonObject.getNullableString("subjectType"));
        return model.build();
    }

    @Override
    public JsonError parse(JsonValue data) {
        // A null object from asObject yields a null model.
        return fromJsonObject(data.asObject());
    }

    @Override
    public String serialize(JsonError jsonError) {
        // Uses the same field mapping as toJsonArray, so one error serializes the same way alone
        // or inside a list.
        return JsonErrorMapper.toJsonObject(jsonError).toString();
    }
}
