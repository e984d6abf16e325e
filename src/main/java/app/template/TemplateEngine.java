/*
 * Contract for resolving keys, rendering placeholder templates and looking up single values.
 */
package app.template;

import java.util.Map;

public interface TemplateEngine {
    String resolve(String key);
    String render(String template, Map<String, Object> values);
    Object lookup(String key);
}
