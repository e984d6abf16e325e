/*
 * Builds a Collator for the Localizer's current language once, at construction, and sets canonical
 * decomposition so that composed and decomposed accented characters compare alike; later language
 * changes do not reach it.
 */
package app.preferences;

import contracts.LocaleCollatorContract;
import app.localization2.Localizer;

import java.text.Collator;
import java.util.Locale;

public class LocaleCollator implements LocaleCollatorContract {

    private final Localizer appContext;
    private final Collator collator;

    public LocaleCollator(Localizer localizer) {
        this.appContext = localizer;
        this.collator = Collator.getInstance(createLocale());
        this.collator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
    }

    private Locale createLocale() {
        return new Locale(appContext.getLocale());
    }

}
