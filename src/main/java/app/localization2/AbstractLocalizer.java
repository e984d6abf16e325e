/*
 * Keeps the current locale for a Localizer and accepts only locales found in getAvailableLocales.
 * translate needs a locale to be set first, by setLocale or selectDefaultLocale, and then
 * delegates to lookup.
 */
package app.localization2;

import java.util.Locale;

public abstract class AbstractLocalizer implements Localizer {

    protected String locale;

    @Override
    public String getLocale() {
        return locale;
    }

    @Override
    public void setLocale(String newLocale) {
        // A rejected locale leaves the current one unchanged.
        if (getAvailableLocales().contains(newLocale)) {
            locale = newLocale;
        } else {
            throw new IllegalArgumentException("Locale not in available locales list.");
        }
    }

    @Override
    public String translate(TranslationKey key, Object... delimitedFormattedArgs) {
        if (locale != null) {
            return lookup(locale, key, delimitedFormattedArgs);
        } else {
            throw new IllegalStateException("Current Locale must be set prior.");
        }
    }

    public void selectDefaultLocale(String fallbackLocale) {
        // Uses only the language code of the JVM default, so a French Canada default gives "fr",
        // before trying the fallback.
        String defaultLocale = Locale.getDefault().getLanguage();
        if (getAvailableLocales().contains(defaultLocale)) {
            locale = defaultLocale;
        } else if (getAvailableLocales().contains(fallbackLocale)) {
            //Use fallback locale.
            locale = fallbackLocale;
        } else {
            throw new IllegalArgumentException("Locale not in available locales list.");
        }
    }
}
