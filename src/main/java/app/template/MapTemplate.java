/*
 * A template engine whose lookup reads the caller's own map directly, so later changes to that map
 * show up in lookups.
 */
package app.template;

import java.util.Map;

public class MapTemplate extends TemplateEngineBase {

    private Map<String, Object> values;

    public MapTemplate(Map<String, Object> values) {
        this.values = values;
    }

    @Override
    public Object lookup(String key) {
        return values.get(key);
    }
}
