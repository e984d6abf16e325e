/*
 * Maps a CloudConfiguratorModel to and from a flat JSON object with one string key per field.
 * Writing leaves out null fields. Reading sets every field from its key, fills defaults and
 * validates, so a parsed model has all five fields non-null or the parse throws.
 */
package app.cloud;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import util.Preconditions;

public class CloudConfiguratorConverter extends BodySerializer<CloudConfiguratorModel> {
    public static JsonObject toMap(CloudConfiguratorModel object) {
        return writeTo(object, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject writeTo(CloudConfiguratorModel object, MutableJsonObject map) {
        Preconditions.checkNotNull(map);
        // A null object returns null without writing, but the map must still be non-null.
        if (object == null) return null;
        // Each key is written only when its value is non-null, so a model with only a code becomes
        // an object with just a "code" key.
        if (object.getCode() != null) {
            map.putString("code", object.getCode());
        }
        if (object.getDescriptionText() != null) {
            map.putString("descriptionText", object.getDescriptionText());
        }
        if (object.getHeadline() != null) {
            map.putString("headline", object.getHeadline());
        }
        if (object.getNextStepText() != null) {
            map.putString("nextStepText", object.getNextStepText());
        }
        if (object.getPreviewImageUrl() != null) {
            map.putString("previewImageUrl", object.getPreviewImageUrl());
        }
        return map;
    }

    public static CloudConfiguratorModel fromMap(JsonObject map) {
        if (map == null) return null;
        CloudConfigurator object = new CloudConfigurator();
        object.setCode(map.getNullableString("code"));
        object.setDescriptionText(map.getNullableString("descriptionText"));
        object.setHeadline(map.getNullableString("headline"));
        object.setNextStepText(map.getNullableString("nextStepText"));
        object.setPreviewImageUrl(map.getNullableString("previewImageUrl"));
        // Must come before validate; without it, any key missing from the JSON would leave a null
        // field and make validate throw.
        object.fillDefaults();
        return object.validate();
    }

    @Override
    public CloudConfiguratorModel parse(JsonValue json) {
        return fromMap(json.asObject());
    }

    @Override
    public String serialize(CloudConfiguratorModel bodyObject) {
        return CloudConfiguratorConverter.toMap(bodyObject).toString();
    }
}
