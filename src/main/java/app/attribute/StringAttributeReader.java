/*
 * Reads the String stored under the attribute map's "value" key and ignores the class argument.
 */
package app.attribute;

import java.util.Map;

public class StringAttributeReader {

    @SuppressWarnings("unused")
    public <T extends String> String readValue(Class<T> klass, Map<?, ?> attribute) {
        return (String) attribute.get("value");
    }
}
