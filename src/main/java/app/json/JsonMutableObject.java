/*
 * Writes typed values into a wrapped minimal-json object and reuses the read side of
 * JsonObjectAdapter. Each put goes through json.set, which replaces an existing value or appends a
 * new member. The boxed and object overloads store JSON null for a null argument instead of
 * dropping the key.
 */
package app.json;

import json.JsonArray;
import json.JsonObject;
import json.MutableJsonObject;

public class JsonMutableObject extends JsonObjectAdapter implements MutableJsonObject {

    /**
     * Starts from an empty minimal-json object, so an untouched instance serializes as {}.
     */
    public JsonMutableObject() {
        super(new com.eclipsesource.json.JsonObject());
    }

    public JsonMutableObject(com.eclipsesource.json.JsonObject json) {
        super(json);
    }

    public void putLong(String key, long value) {
        json.set(key, value);
    }

    @Override
    public void putArray(String key, JsonArray value) {
        if (value == null) {
            // A null value still writes the key, storing com.eclipsesource.json.JsonValue.NULL, rather than leaving the
            // key absent.
            json.set(key, com.eclipsesource.json.JsonValue.NULL);
        } else {
            // Only JsonArrayAdapter implementations are accepted; any other JsonArray throws
            // ClassCastException here.
            json.set(key, ((JsonArrayAdapter) value).getJson());
        }
    }

    @Override
    public void putInt(String key, int value) {
        json.set(key, value);
    }

    @Override
    public void putString(String key, String value) {
        json.set(key, value);
    }

    @Override
    public void putLong(String key, Long value) {
        if (value != null) {
            // Calling longValue() selects the primitive putLong overload; passing the Long itself
            // would resolve to this same method and recurse without end.
            this.putLong(key, value.longValue());
        } else {
            json.set(key, com.eclipsesource.json.JsonValue.NULL);
        }
    }

    @Override
    public void putInteger(String key, Integer value) {
        // The null check guards the unboxing into putInt's int parameter, which would otherwise
        // throw NullPointerException.
        if (value != null) {
            this.putInt(key, value);
        } else {
            json.set(key, com.eclipsesource.json.JsonValue.NULL);
        }
    }

    @Override
    public void putBoolean(String key, boolean value) {
        json.set(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        json.set(key, value);
    }

    @Override
    public String toString() {
        return json.toString();
    }

    @Override
    public void putDoubleObject(String key, Double value) {
        if (value != null) {
            this.putDouble(key, value);
        } else {
            json.set(key, com.eclipsesource.json.JsonValue.NULL);
        }
    }

    @Override
    public void putBooleanObject(String key, Boolean value) {
        if (value != null) {
            this.putBoolean(key, value);
        } else {
            json.set(key, com.eclipsesource.json.JsonValue.NULL);
        }
    }

    @Override
    public void putObject(String key, JsonObject value) {
        if (value == null) {
            json.set(key, com.eclipsesource.json.JsonValue.NULL);
        } else {
            // As with putArray, a non-adapter JsonObject throws ClassCastException, and the stored
            // value is the adapter's wrapped object.
            json.set(key, ((JsonObjectAdapter) value).getJson());
        }
    }

}
