/*
 * Converts PhotoSource objects to and from JSON objects with a single "filePath" key, and acts as
 * the body serializer for that type. Writing fills a fresh object from the shared JSON factory.
 * Reading always builds a Photo, whatever PhotoSource subclass was written, and validates it, so a
 * missing or null path fails on read.
 */
package app.estimate;

import app.http.BodySerializer;
import util.Checks;
import configuration.AppConfiguration;
import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoConverter extends BodySerializer<PhotoSource> {

    public static JsonArray serializeList(List<PhotoSource> items) {
        if (items == null) {
            return null;
        }
        MutableJsonArray jsonArray = AppConfiguration.getJsonFactory().createArray();
        for (PhotoSource item : items) {
            jsonArray.addObject(toJson(item));
        }
        return jsonArray;
    }

    public static JsonObject toJson(PhotoSource item) {
        return writeInto(item, AppConfiguration.getJsonFactory().createObject());
    }

    /**
     * jsonObject must be non-null even for a null item, which returns null and leaves jsonObject
     * unchanged.
     */
    public static JsonObject writeInto(PhotoSource item, MutableJsonObject jsonObject) {
        Checks.requireNotNull(jsonObject);
        if (item == null) {
            return null;
        }
        // Only the path is written, so whatever else a PhotoSource subclass holds is lost on a
        // round trip.
        jsonObject.putString("filePath", item.getFilePath());
        return jsonObject;
    }

    public static List<PhotoSource> deserializeList(JsonArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        List<PhotoSource> items = new ArrayList<>();
        for (int i=0; i<jsonArray.size(); i++) {
            items.add(deserialize(jsonArray.getObject(i)));
        }
        // The returned list cannot be modified, and a null array element stays a null item.
        return Collections.unmodifiableList(items);
    }

    public static PhotoSource deserialize(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        Photo item = new Photo();
        // A null or missing path is accepted here and then rejected by validate.
        item.setFilePath(jsonObject.getNullableString("filePath"));
        item.toPhoto();
        return item.validate();
    }

    @Override
    public PhotoSource parse(JsonValue value) {
        return deserialize(value.asObject());
    }

    @Override
    public String serialize(PhotoSource object) {
        return toJson(object).toString();
    }

}
