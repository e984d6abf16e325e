/*
 * Maps the attribute's "value" entry to the constant of the given enum class whose name() matches
 * it exactly.
 */
package app.attribute;

import java.util.Map;

public class EnumAttributeReader {

    @SuppressWarnings("unchecked")
    public <T extends Enum> T readValue(Class<T> klass, Map<?, ?> attribute) {
        for (Object constant : klass.getEnumConstants()) {
            if (((Enum) constant).name().equals(attribute.get("value"))) {
                return (T) constant;
            }
        }
        // Reached when no constant's name matches, including when the value is missing or is not a
        // String.
        throw new RuntimeException("Unexpected enum constant : " + attribute.get("value"));
    }
}
