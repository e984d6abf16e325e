/*
 * Parsed JSON value, read through getType or as a JsonObject.
 */
package json;

public interface JsonValue {
    JsonArray getType();

    JsonObject asObject();
}
