/*
 * Maps configurator state to JSON and back: a token string plus a list of step states, each
 * holding step and choice strings. The outer adapter handles the state object and passes the list
 * to the nested StepStateAdapter, which converts it element by element in array order. Writing
 * drops null fields, and reading fills CloudConfiguratorStateData objects and returns them as the
 * CloudConfiguratorState and StepState results.
 */
package app.cloud;

import app.http.BodySerializer;
import util.ModelMapper;
import configuration.AppConfiguration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;

@SuppressWarnings("all")
public class StepStatesAdapter extends BodySerializer<CloudConfiguratorState> {

    public static JsonObject toJson(CloudConfiguratorState value) {
        return writeJson(value, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject writeJson(CloudConfiguratorState value, MutableJsonObject jsonObject) {
        ModelMapper.validateJsonObject(jsonObject);
        if (value == null) {
            return null;
        }
        if (value.getToken() != null) {
            jsonObject.putString("token", value.getToken());
        }
        // A null list is left out entirely, while an empty list is written as an empty array.
        if (value.getStepStatesData() != null) {
            jsonObject.putArray("stepStatesData", StepStateAdapter.toJsonArray(value.getStepStatesData()));
        }
        return jsonObject;
    }

    public static CloudConfiguratorState fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        CloudConfiguratorState value;
        final CloudConfiguratorStateData builder = new CloudConfiguratorStateData();
        builder.setToken(jsonObject.getNullableString("token"));
        builder.setStepStatesData(StepStateAdapter.fromJsonArray(jsonObject.getArray("stepStatesData")));

        // The return value of build() is not used; the data object itself, now holding the token
        // and step states, is what the method returns.
        builder.build();
        value = builder;

        return value;
    }

    @Override
    public CloudConfiguratorState parse(JsonValue json) {
        return fromJson(json.asObject());
    }

    @Override
    public String serialize(CloudConfiguratorState value) {
        return toJson(value).toString();
    }

    /**
     * Inside this class an unqualified toJson or fromJson call resolves to the StepState overloads
     * here, not to the outer class's methods of the same name.
     */
    @SuppressWarnings("all")
    public static class StepStateAdapter {

        public static JsonArray toJsonArray(List<CloudConfiguratorState.StepState> value) {
            if (value == null) {
                return null;
            }
            MutableJsonArray result = AppConfiguration.getJsonFactory().createArray();
            for (CloudConfiguratorState.StepState element : value) {
                // Elements go through toJson one by one, so the array keeps the list's order.
                result.addObject(toJson(element));
            }
            return result;
        }

        public static JsonObject toJson(CloudConfiguratorState.StepState value) {
            return writeJson(value, AppConfiguration.getJsonFactory().createObject());
        }

        public static JsonObject writeJson(CloudConfiguratorState.StepState value, MutableJsonObject jsonObject) {
            ModelMapper.validateJsonObject(jsonObject);
            if (value == null) {
                return null;
            }
            if (value.getChoice() != null) {
                jsonObject.putString("choice", value.getChoice());
            }
            if (value.getStep() != null) {
                jsonObject.putString("step", value.getStep());
            }
            return jsonObject;
        }

        /**
         * Returns an unmodifiable list, so callers that need to add or remove steps must copy it
         * first; a null array gives null rather than an empty list.
         */
        public static List<CloudConfiguratorState.StepState> fromJsonArray(JsonArray jsonArray) {
            if (jsonArray == null) {
                return null;
            }
            List<CloudConfiguratorState.StepState> result = new ArrayList<CloudConfiguratorState.StepState>();
            for (int index = 0; index < jsonArray.size(); ++index) {
                // If getObject yields null for an index, fromJson returns null and that null is
                // added, so the list can hold null elements.
                result.add(fromJson(jsonArray.getObject(index)));
            }
            return Collections.unmodifiableList(result);
        }

        public static CloudConfiguratorState.StepState fromJson(JsonObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            CloudConfiguratorState.StepState value;
            final CloudConfiguratorStateData.StepStateData builder = new CloudConfiguratorStateData.StepStateData();
            builder.setChoice(jsonObject.getNullableString("choice"));
            builder.setStep(jsonObject.getNullableString("step"));

            // As in the outer fromJson, the return value of build() is ignored and the filled
            // StepStateData is returned as the StepState.
            builder.build();
            value = builder;

            return value;
        }
    }
}
