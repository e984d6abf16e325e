/*
 * Reads the Integer stored under the attribute map's "value" key and ignores the class argument.
 */
package app.attribute;

import java.util.Map;

public class IntegerAttributeReader {

    @SuppressWarnings("unused")
    public <T extends Integer> Integer readValue(Class<T> klass, Map<?, ?> attribute) {
        return (Integer) attribute.get("value");
    }
}
