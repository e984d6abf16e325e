/*
 * Reads typed values from a wrapped minimal-json object by key and never throws for missing keys
 * or mismatched types. Each getter goes through findValue and a private helper that returns the
 * given default when the value is absent, JSON null or of the wrong kind. Primitive getters
 * default to 0, 0.0 or "", while boxed and nullable getters default to null. Nested objects and
 * arrays are wrapped in new adapters, and equality and hashing delegate to the wrapped object.
 */
package app.json;

import com.eclipsesource.json.JsonValue;

import json.JsonArray;
import json.JsonObject;

import java.util.HashSet;
import java.util.Set;

public class JsonObjectAdapter implements JsonObject {

    public static final JsonObject EMPTY = null;

    protected final com.eclipsesource.json.JsonObject json;

    public JsonObjectAdapter(com.eclipsesource.json.JsonObject json) {
        this.json = json;
    }

    private JsonValue findValue(String key) {
        // Tolerates a null wrapped object, so every getter built on this returns its default
        // instead of throwing.
        return (this.json != null) ? this.json.get(key) : null;
    }

    private Long getLongOr(String key, Long defaultValue) {
        JsonValue valueFromKey = findValue(key);
        // A numeric value is read as a long, so 42 gives 42L, while the string "42" is not a
        // number and yields the default.
        return !isNullOrMissing(valueFromKey) && valueFromKey.isNumber() ? Long.valueOf(valueFromKey.asLong()) : defaultValue;
    }

    private String getStringOr(String key, String defaultValue) {
        JsonValue valueFromKey = findValue(key);
        return !isNullOrMissing(valueFromKey) && valueFromKey.isString() ? valueFromKey.asString() : defaultValue;
    }

    private boolean isNullOrMissing(JsonValue element) {
        return (element == null || element.isNull());
    }

    private Boolean getBooleanOr(String key, Boolean defaultValue) {
        // Starts from the default and overwrites it only when the value is a real JSON boolean, so
        // the string "true" is ignored.
        Boolean booleanValue = defaultValue;
        JsonValue valueFromKey = findValue(key);
        if (!isNullOrMissing(valueFromKey) && valueFromKey.isBoolean()) {
            booleanValue = valueFromKey.asBoolean();
        }
        return booleanValue;
    }

    private Double getDoubleOr(String key, Double defaultValue) {
        JsonValue valueFromKey = findValue(key);
        return !isNullOrMissing(valueFromKey) && valueFromKey.isNumber() ? Double.valueOf(valueFromKey.asDouble()) : defaultValue;
    }

    private Integer getIntegerOr(String key, Integer defaultValue) {
        JsonValue valueFromKey = findValue(key);
        return !isNullOrMissing(valueFromKey) && valueFromKey.isNumber() ? Integer.valueOf(valueFromKey.asInt()) : defaultValue;
    }

    /**
     * Returns the internal object from the actual JSON parser.
     *
     * @return the internal object
     */
    public com.eclipsesource.json.JsonObject getJson() {
        return json;
    }

    @Override
    public boolean containsKey(String key) {
        return getBooleanOr(key, false);
    }

    @Override
    public String getString(String key) {
        return getStringOr(key, "");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a JsonMutableObject never equals a
        // JsonObjectAdapter wrapping the same JSON.
        if (o == null || getClass() != o.getClass()) return false;

        JsonObjectAdapter that = (JsonObjectAdapter) o;

        if (json != null ? !json.equals(that.json) : that.json != null) return false;

        return true;
    }

    @Override
    public JsonObject.JsonType getType(String key) {
        // An absent key returns null, while a key holding JSON null returns NULL.
        JsonValue value = findValue(key);
        if (value == null) {
            return null;
        } else if (value.isObject()) {
            return JsonObject.JsonType.OBJECT;
        } else if (value.isArray()) {
            return JsonObject.JsonType.ARRAY;
        } else if (value.isNumber()) {
            return JsonObject.JsonType.NUMBER;
        } else if (value.isString()) {
            return JsonObject.JsonType.STRING;
        } else if (value.isBoolean()) {
            return JsonObject.JsonType.BOOLEAN;
        } else if (value.isNull()) {
            return JsonObject.JsonType.NULL;
        }
        return null;
    }

    @Override
    public String getNullableString(String key) {
        // Unlike getString, absent or non-string values give null rather than "".
        return getStringOr(key, null);
    }

    @Override
    public int hashCode() {
        // Hashes the wrapped object, consistent with equals, and uses 0 for a null wrapped object.
        return json != null ? json.hashCode() : 0;
    }

    @Override
    public int getInt(String key) {
        return getIntegerOr(key, 0);
    }

    @Override
    public Set<String> keySet() {
        Set<String> jsonKeys = new HashSet<>();
        // Copies the names into a new set, so changing the returned set leaves the JSON untouched;
        // member order is not kept.
        for (String key : this.json.names()) {
            jsonKeys.add(key);
        }
        return jsonKeys;
    }

    @Override
    public Boolean getBoolean(String key) {
        return getBooleanOr(key, null);
    }

    @Override
    public boolean isNull(String key) {
        return findValue(key) != null;
    }

    @Override
    public JsonObject getObject(String key) {
        JsonValue value = findValue(key);
        // JSON null and non-object values both yield EMPTY, which is null.
        return (value != null && value.isObject()) ? new JsonObjectAdapter(findValue(key).asObject()) : JsonObjectAdapter.EMPTY;
    }

    @Override
    public Integer getInteger(String key) {
        return getIntegerOr(key, null);
    }

    @Override
    public double getDouble(String key) {
        return getDoubleOr(key, 0.0);
    }

    @Override
    public Long getLong(String key) {
        return getLongOr(key, null);
    }

    @Override
    public JsonArray getArray(String key) {
        JsonValue value = findValue(key);
        return !isNullOrMissing(value) && value.isArray() ? new JsonArrayAdapter(value.asArray()) : JsonArrayAdapter.EMPTY;
    }

    @Override
    public Double getDoubleObject(String key) {
        return getDoubleOr(key, null);
    }

    @Override
    public String toString() {
        return !isNullOrMissing(json) ?
                json.toString() : null;
    }

}
