/*
 * Builds resolve and render on the subclass's lookup, so a subclass only needs to supply lookup.
 */
package app.template;

import java.util.Collections;
import java.util.Map;

public abstract class TemplateEngineBase implements TemplateEngine {

    @Override
    public String resolve(String key) {
        // The key is rendered as a template with no values, so each {name} inside it is filled
        // from lookup.
        return render(key, Collections.emptyMap());
    }

    // Replaces each {name} with its value; a backslash makes the next character literal.
    @Override
    public String render(String template, Map<String, Object> values) {
        StringBuilder symbolBuilder = null;
        StringBuilder result = new StringBuilder();
        // Text is copied while state is 0. After a '{', state 1 collects the name until '}', and
        // any backslash or '{' inside is kept as part of the name.
        int state = 0;
        boolean escapeNext = false;
        for (char ch : template.toCharArray()) {
            if (state == 0) {
                if (ch == '{' && !escapeNext) {
                    symbolBuilder = new StringBuilder();
                    state = 1;
                } else if (ch == '\\' && !escapeNext) {
                    // The backslash itself is not copied. The text a\\b renders as a\b, and \{x}
                    // renders as {x}.
                    escapeNext = true;
                } else {
                    result.append(ch);
                    escapeNext = false;
                }
            } else {
                if (ch == '}') {
                    String key = symbolBuilder.toString();
                    // Values passed in win; only keys absent from them go to lookup. For example,
                    // render("Hi {n}!", {n=Ann}) gives "Hi Ann!".
                    result.append(values.containsKey(key) ? values.get(key) : lookup(key));
                    state = 0;
                } else {
                    symbolBuilder.append(ch);
                }
            }
        }
        return result.toString();
    }

}
