/*
 * JSON array that accepts appended strings and objects, plus a factory that creates such arrays.
 */
package json;

public interface MutableJsonArray extends JsonArray {
    void addString(String value);

    void addObject(JsonObject value);

    public interface ArrayFactory {
        MutableJsonArray createArray();
    }
}
