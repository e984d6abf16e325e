/*
 * Holds one process-wide Localizer, set through setSource, and resolves translation keys through
 * it.
 */
package app.source;

import app.localization2.Localizer;
import app.localization2.TranslationKey;

public class SourceRegistry {

    private static Localizer source;

    public static String getText(TranslationKey key) {
        Localizer source = SourceRegistry.source;
        // Lookups before setSource throw, and a null key returns empty text.
        if (source == null) {
            throw new IllegalStateException("Source not defined.");
        }
        return key == null ? "" : source.translate(key);
    }

    public static void setSource(Localizer source) {
        SourceRegistry.source = source;
    }
}
