/*
 * Read-only JSON object keyed by string. It offers primitive and boxed getters for each value
 * type, key and null tests, and the kind of each value through the nested JsonType enum.
 */
package json;

import java.util.Set;

public interface JsonObject {
    boolean containsKey(String str);

    String getString(String str);

    Double getDoubleObject(String str);

    double getDouble(String str);

    int getInt(String str);

    Integer getInteger(String str);

    JsonArray getArray(String str);

    JsonObject getObject(String str);

    Long getLong(String str);

    String getNullableString(String str);

    JsonType getType(String str);

    Set<String> keySet();

    boolean isNull(String str);

    Boolean getBoolean(String str);

    @Override
    String toString();

    public enum JsonType {
        OBJECT,
        ARRAY,
        NUMBER,
        STRING,
        BOOLEAN,
        NULL
    }
}
