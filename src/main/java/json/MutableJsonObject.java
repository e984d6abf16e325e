/*
 * Writable JSON object with typed put methods. Boxed variants such as putInteger or
 * putBooleanObject take wrapper types beside the primitive ones, and a nested factory creates
 * instances.
 */
package json;

public interface MutableJsonObject extends JsonObject {
    void putArray(String key, JsonArray value);

    void putInt(String key, int value);

    void putString(String key, String value);

    void putLong(String key, Long value);

    void putInteger(String key, Integer value);

    void putBoolean(String key, boolean value);

    void putDouble(String key, double value);

    void putDoubleObject(String key, Double value);

    void putBooleanObject(String key, Boolean value);

    void putObject(String key, JsonObject value);

    public interface ObjectFactory {
        MutableJsonObject createObject();
    }
}
