/*
 * Always answers an empty string under either method name, whatever class or attribute map is
 * passed.
 */
package app.attribute;

import java.util.Map;

public class EmptyStringAttributeReader {

    @SuppressWarnings("unused")
    public <T extends String> String readValue(Class<T> klass, Map<?, ?> attribute) {
        return "";
    }

    /** readValue under the name some models call. */
    public <T extends String> String read(Class<T> klass, Map<?, ?> attribute) {
        return readValue(klass, attribute);
    }
}
