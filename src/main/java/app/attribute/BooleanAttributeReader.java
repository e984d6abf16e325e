/*
 * Reads the Boolean stored under the "value" key of an attribute map and ignores the class
 * argument.
 */
package app.attribute;

import java.util.Map;

public class BooleanAttributeReader {

    @SuppressWarnings("unused")
    public <T extends Boolean> Boolean readValue(Class<T> klass, Map<?, ?> attribute) {
        // A missing key gives null, and a value that is not a Boolean throws ClassCastException.
        return (Boolean) attribute.get("value");
    }

    /** readValue under the name some models call. */
    public <T extends Boolean> Boolean read(Class<T> klass, Map<?, ?> attribute) {
        // Delegates, so both method names always give the same result.
        return readValue(klass, attribute);
    }
}
