/*
 * Moves string-to-string maps between JSON objects and Java maps, keeping only string-typed values
 * when reading and writing a nested object when writing.
 */
package app.geo;

import configuration.AppConfiguration;
import json.JsonObject;
import json.MutableJsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class StringMapConverter {
    public Map<String, String> readNestedStringMap(JsonObject source, String key) {
        if (!source.isNull(key)) {
            return null;
        }
        return this.toStringMap(source.getObject(key));
    }

    public Map<String, String> toStringMap(JsonObject source) {
        // LinkedHashMap keeps the source's key iteration order; a null source yields an empty map,
        // not null.
        Map<String, String> destination = new LinkedHashMap<>();
        if (source != null) {
            for (CharSequence key : source.keySet()) {
                String keyString = key.toString();
                JsonObject.JsonType jsonType = source.getType(keyString);
                if (jsonType != null) {
                    switch (jsonType) {
                        // Only STRING values are kept; numbers, booleans, nested objects and keys
                        // with no reported type are skipped.
                        case STRING:
                            destination.put(keyString, source.getString(keyString));
                            break;
                        default:
                            continue;
                    }
                }
            }
        }
        return destination;
    }

    public void writeNestedStringMap(MutableJsonObject destination, String key, Map<String, String> source) {
        // A null map writes nothing, leaving key absent, while an empty map writes an empty
        // object.
        if (source != null) {
            MutableJsonObject nestedObject = AppConfiguration.getJsonFactory().createObject();
            for (Map.Entry<String, String> entry : source.entrySet()) {
                nestedObject.putString(entry.getKey(), entry.getValue());
            }
            destination.putObject(key, nestedObject);
        }
    }
}
