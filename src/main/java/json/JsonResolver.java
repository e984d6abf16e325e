/*
 * Parses a JSON string into a JsonValue.
 */
package json;

public interface JsonResolver {
    JsonValue parse(String str);
}
