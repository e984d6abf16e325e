/*
 * Converts CloudDataBase values to and from JSON objects with the keys "id" and "name". Reading
 * builds a CloudData and validates it, so JSON where either value reads as null fails with an
 * exception instead of producing a partial object.
 */
package app.cloud;

import app.http.BodySerializer;
import util.ModelMapper;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

@SuppressWarnings("all")
public class CloudDataAdapter extends BodySerializer<CloudDataBase> {

    public static JsonObject toJson(CloudDataBase value) {
        return writeJson(value, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject writeJson(CloudDataBase value, MutableJsonObject jsonObject) {
        // Runs before the null check, so the passed object is checked even when value is null and
        // nothing is written.
        ModelMapper.validateJsonObject(jsonObject);
        if (value == null) {
            return null;
        }
        // Both keys are written whether or not the getters return null; how putString treats null
        // is up to the JSON library.
        jsonObject.putString("id", value.getId());
        jsonObject.putString("name", value.getName());
        return jsonObject;
    }

    public static CloudDataBase fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        CloudDataBase value;
        final CloudData.CloudDataBuilder builder = new CloudData.CloudDataBuilder();
        builder.withId(jsonObject.getNullableString("id"));
        builder.withName(jsonObject.getNullableString("name"));

        value = builder.build();

        // For {"id":"x"} the name is null, so validate throws with a message listing name after
        // the "Null nonnull fields: " prefix.
        value = ((CloudData) value).validate();
        return value;
    }

    @Override
    public CloudDataBase parse(JsonValue json) {
        return fromJson(json.asObject());
    }

    @Override
    public String serialize(CloudDataBase value) {
        return toJson(value).toString();
    }
}
