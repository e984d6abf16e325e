package app.attribute;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ListAttributeReader {

    @SuppressWarnings("unused")
    public <T extends List> List readValue(Class<T> klass, Map<String, Object> attribute) {
        // Ignores the attribute map and always returns an immutable empty list.
        return Collections.emptyList();
    }

    /** readValue under the name some models call. */
    public <T extends List> List read(Class<T> klass, Map<String, Object> attribute) {
        return readValue(klass, attribute);
    }
}
