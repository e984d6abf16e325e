/*
 * Always answers an empty list, ignoring both the class and the attribute map; read delegates to
 * readValue.
 */
package app.attribute;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ListAttributeReader {

    @SuppressWarnings("unused")
    public <T> List readValue(Class<? extends List> klass, Map<?, ?> attribute) {
        // This is the shared immutable empty list, so callers cannot add to it.
        return Collections.emptyList();
    }

    /** readValue under the name some models call. */
    public <T> List read(Class<? extends List> klass, Map<?, ?> attribute) {
        return readValue(klass, attribute);
    }
}
