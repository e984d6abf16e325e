/*
 * A template engine backed by its own concurrent map. The constructor copies the given entries and
 * put adds or replaces one, so later changes to the source map are not seen.
 */
package app.template;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class MutableTemplate extends TemplateEngineBase {

    private ConcurrentMap<String, Object> values = new ConcurrentHashMap<>();

    public MutableTemplate(Map<String, Object> values) {
        // ConcurrentHashMap refuses nulls, so a source entry with a null key or value throws
        // NullPointerException here.
        this.values.putAll(values);
    }

    @Override
    public Object lookup(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

}
