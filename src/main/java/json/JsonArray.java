/*
 * Read-only, indexed JSON array that returns objects or strings by position and reports its size.
 */
package json;

public interface JsonArray {
    JsonObject getObject(int i);

    String getString(int i);

    int size();

    @Override
    String toString();
}
