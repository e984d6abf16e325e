package translation;

import java.util.Collections;
import java.util.Map;

/**
 * The translations of every key: key → (locale → text), as read from a translations JSON file.
 */
public final class TranslationTable {
    private final Map<String, Map<String, String>> translations;

    public TranslationTable(Map<String, Map<String, String>> translations) {
        this.translations = Collections.unmodifiableMap(translations);
    }

    public Map<String, Map<String, String>> getTranslations() {
        return translations;
    }
}
