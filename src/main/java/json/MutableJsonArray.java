package json;

/**
 * Appendable JSON array that takes strings or objects.
 */
public interface MutableJsonArray extends JsonArray {
    void add(String value);

    void add(JsonObject value);

    public interface ArrayFactory {
        MutableJsonArray createArray();
    }
}
