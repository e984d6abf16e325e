/*
 * Wraps a minimal-json array behind the json.JsonArray interface. Elements are read by position,
 * and JSON null or wrong-typed elements become defaults instead of errors.
 */
package app.json;

import com.eclipsesource.json.JsonValue;

import json.JsonArray;
import json.JsonObject;

public class JsonArrayAdapter implements JsonArray {

    /**
     * Null; JsonObjectAdapter.getArray returns it when a key holds no usable array.
     */
    public static final JsonArray EMPTY = null;

    protected final com.eclipsesource.json.JsonArray json;

    public JsonArrayAdapter(com.eclipsesource.json.JsonArray json) {
        this.json = json;
    }

    private boolean isNullOrMissing(JsonValue element) {
        return (element == null || element.isNull());
    }

    @Override
    public String getString(int position) {
        // Missing elements, JSON null and non-string elements all yield the empty string, so an
        // element holding the number 1 also gives "".
        return getStringOr(position, "");
    }

    @Override
    public JsonObject getObject(int position) {
        JsonValue element = json.get(position);
        // A JSON null element gives JsonObjectAdapter.EMPTY, which is null.
        return !isNullOrMissing(element) ? new JsonObjectAdapter(element.asObject()) : JsonObjectAdapter.EMPTY;
    }

    /**
     * Returns the internal array from the actual JSON parser.
     *
     * @return the internal array
     */
    public com.eclipsesource.json.JsonArray getJson() {
        return json;
    }

    public String getStringOr(int position, String defaultValue) {
        JsonValue element = json.get(position);
        return !isNullOrMissing(element) && element.isString() ? element.asString() : defaultValue;
    }

    @Override
    public int size() {
        return json.size();
    }

    @Override
    public String toString() {
        // Returns null rather than text when the adapter wraps a null array.
        return !isNullOrMissing(json) ? json.toString() : null;
    }
}
