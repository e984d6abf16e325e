package app.localization2;

import translation.TranslationTable;
import translation.TranslationTableParser;
import configuration.AppConfiguration;
import json.JsonValue;
import util.ModelMapper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Represents a simple localizer that parses the translations from a JSON stream. The JSON format should follow the
 * {@link TranslationTable} model.
 *
 * A quick overview of the expected JSON format:
 * <pre>
 *     {
 *         "department": {
 *             "en": "Department",
 *             "fr": "Departement"
 *          }
 *     }
 * </pre>
 */
public class JsonLocalizer extends AbstractLocalizer {

    /**
     * Set of translations for all locales with their keys. This can be swapped during runtime with different translation
     * sets of keys.
     */
    private TranslationTable translations;

    /**
     * List of available locales from all translation keys that exist in the {@link #translations} variable. This must be
     * overwritten each time the translations structure is changed.
     */
    private Set<String> availableLocales;

    /**
     * Retrieves all locales available
     */
    private void loadLocales() {
        // Rebuilt from scratch as the union of every key's locales. For example, {en, fr} and {en,
        // de} give {en, fr, de}. It must run after each table change.
        availableLocales = new HashSet<>();
        for (Map<String, String> localesAndValues : ModelMapper.unwrap(translations).getTranslations().values()) {
            availableLocales.addAll(localesAndValues.keySet());
        }
    }

    /**
     * Looks up the translation from the given translation keys. If the desired locale is found and a translation exist,
     * the translated key is returned, or '{missing translation %s}' is returned if missing.
     *
     * @param locale          the locale
     * @param translationKey  the translation key
     * @param delimiterValues the value(s) to format in the translation when formatting the string.
     * @return the translated value for the key accordingly to the locale.
     */
    @Override
    public String lookup(String locale, TranslationKey translationKey, Object... delimiterValues) {
        // This ignores the current locale and uses only the argument.
        Map<String, String> localeAndvalues = ModelMapper.unwrap(translations).getTranslations().get(translationKey.getKey());
        if (localeAndvalues != null) {
            String translation = localeAndvalues.get(locale);
            if (translation != null) {
                // The stored text is the format pattern, so a literal percent sign must be written
                // as %% in the translation.
                return String.format(translation, delimiterValues);
            }
        }
        // A missing key or locale yields text rather than an exception. For example, key
        // "department" gives "{missing translation department}".
        return String.format("{missing translation %s}", translationKey.getKey());
    }

    @Override
    public Set<String> getAvailableLocales() {
        return Collections.unmodifiableSet(ModelMapper.unwrap(availableLocales));
    }

    /**
     * Sets the translations from the JSON value.
     *
     * @param translationsSource the translation source.
     */
    public void loadFromSource(JsonValue translationsSource) {
        // The current locale is not reset. If the new table lacks it, lookups return the
        // missing-translation text.
        translations = TranslationTableParser.parse(translationsSource.asObject());
        loadLocales();
    }

    /**
     * Loads the translations from the input stream.
     *
     * @param inputStream the translations stream.
     */
    public void loadFromStream(InputStream inputStream) {
        // Closing the buffered wrapper in finally also closes the caller's stream.
        InputStream bufferedStream = new BufferedInputStream(inputStream);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int byteValue;
            // The whole content is collected before decoding, so multi-byte UTF-8 characters are
            // never split.
            while ((byteValue = bufferedStream.read()) != -1) {
                out.write(byteValue);
            }
            loadFromString(out.toString("utf8"));
        } catch (IOException ex) {
            // Read failures surface unchecked; close failures below are ignored.
            throw new RuntimeException(ex);
        } finally {
            try {
                bufferedStream.close();
            } catch (IOException ex) {
                //Failing to close is ignored.
            }
        }
    }

    /**
     * Loads the translations from the given string containing the JSON structure.
     *
     * @param jsonTranslations the JSON tring
     */
    public void loadFromString(String jsonTranslations) {
        loadFromSource(AppConfiguration.getLoggerService().parse(jsonTranslations));
    }
}
