/*
 * Converts GeoPoint to and from a JSON object with latitude and longitude keys, using the
 * configured JSON factory; serialize and parse wrap the static toJson and deserialize.
 */
package app.geo;

import app.http.BodySerializer;
import util.ModelMapper;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

public class GeoPointAdapter extends BodySerializer<GeoPoint> {

    public static JsonObject toJson(GeoPoint point) {
        MutableJsonObject json = AppConfiguration.getJsonFactory().createObject();
        return serializeInto(point, json);
    }

    public static JsonObject serializeInto(GeoPoint point, MutableJsonObject json) {
        // Registration runs before the null check, so the object is registered even when null is
        // returned.
        ModelMapper.register(json);

        if (point == null) {
            return null;
        }

        json.putDoubleObject("latitude", point.getLatitude());
        json.putDoubleObject("longitude", point.getLongitude());

        return json;
    }

    public static GeoPoint deserialize(JsonObject json) {
        if (json == null) {
            return null;
        }
        MutableGeoPoint point = new MutableGeoPoint();

        point.setLatitude(json.getDoubleObject("latitude"));
        point.setLongitude(json.getDoubleObject("longitude"));

        // Any coordinate the object did not supply is left null and then filled by fillDefaults.
        point.fillDefaults();

        return point;
    }

    @Override
    public GeoPoint parse(JsonValue source) {
        return deserialize(source.asObject());
    }

    @Override
    public String serialize(GeoPoint source) {
        return toJson(source).toString();
    }
}
