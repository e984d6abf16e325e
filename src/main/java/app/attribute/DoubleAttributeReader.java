/*
 * Reads the Double stored under the attribute map's "value" key and ignores the class argument.
 */
package app.attribute;

import java.util.Map;

public class DoubleAttributeReader {

    @SuppressWarnings("unused")
    public <T extends Double> Double readValue(Class<T> klass, Map<?, ?> attribute) {
        return (Double) attribute.get("value");
    }
}
