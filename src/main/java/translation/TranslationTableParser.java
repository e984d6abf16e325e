/*
 * Turns a JSON object of key → locale → text into a TranslationTable. HashMaps are used, so the
 * file's order of keys and locales is not kept.
 */
package translation;

import json.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads {"key": {"en": "Text", "fr": "Texte"}, …} into a TranslationTable.
 */
public final class TranslationTableParser {
    private TranslationTableParser() {
    }

    public static TranslationTable parse(JsonObject root) {
        Map<String, Map<String, String>> table = new HashMap<>();
        for (String key : root.keySet()) {
            JsonObject texts = root.getObject(key);
            Map<String, String> byLocale = new HashMap<>();
            // A key whose object is empty still gets an entry, with an empty locale map.
            for (String locale : texts.keySet()) {
                byLocale.put(locale, texts.getString(locale));
            }
            table.put(key, byLocale);
        }
        return new TranslationTable(table);
    }
}
