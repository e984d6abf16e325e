package json;

/**
 * Resolves a string into a JsonValue.
 */
public interface JsonResolver {
    JsonValue resolve(String str);
}
