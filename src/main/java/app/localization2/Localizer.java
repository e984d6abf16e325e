package app.localization2;

import java.util.Set;

/**
 * Maps translation keys to text for a current locale chosen from the available set.
 */
public interface Localizer {

    /**
     * Returns the desired locale for the translation.
     *
     * @return the desired locale for the translation
     */
    String getLocale();

    /**
     * The locale used to set the translation context.
     *
     * @param locale the locale
     */
    void setLocale(String locale);

    /**
     * Unlike translate, the locale is passed explicitly and the current locale is neither read nor
     * required.
     */
    String lookup(String locale, TranslationKey translationKey, Object... delimiterValues);

    /**
     * Translates the message using the current locale. Warning, if the locale was not set, a <code>IllegalStateException
     * </code> is thrown.
     *
     * @param translationKey  the key to trigger the translation from the current locale.
     * @param delimiterValues the values to insert according to the localized message.
     * @return the translated string
     */
    String translate(TranslationKey translationKey, Object... delimiterValues);

    /**
     * @return A set of available locales for translation.
     */
    Set<String> getAvailableLocales();
}
