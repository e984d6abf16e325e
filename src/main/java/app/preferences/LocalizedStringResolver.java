/*
 * Picks one string out of a map keyed by locale, using the locale held by SettingsService. resolve
 * tries three keys in turn: the full locale string, then the bare language, then "en". A missing
 * key or a value that UrlUtils.isNotEmpty rejects counts as a miss at each step. Only the last
 * step falls back to the caller's default.
 */
package app.preferences;

import contracts.LocalizedStringResolverContract;
import app.settings.SettingsService;
import util.UrlUtils;

import java.util.Locale;
import java.util.Map;

public class LocalizedStringResolver implements LocalizedStringResolverContract {

  private final SettingsService userPreferences;

  LocalizedStringResolver(SettingsService settingsService) {
    this.userPreferences = settingsService;
  }

  private String getLanguageCode() {
    Locale locale = userPreferences.getLocale();
    return locale.getLanguage();
  }

  private String getLocaleTag() {
    Locale locale = userPreferences.getLocale();
    return locale.toString();
  }

  /**
   * Returns the mapped value only when the key is present and UrlUtils.isNotEmpty accepts the
   * value; any other case returns defaultValue.
   */
  private String lookupLocalized(String localeKey, Map<String, String> localized,
      String defaultValue) {
    String result = defaultValue;
    if (localized.containsKey(localeKey)) {
      String value = localized.get(localeKey);
      if (UrlUtils.isNotEmpty(value)) {
        result = value;
      }
    }
    return result;
  }

  // Tries the full locale, then its language, then English.
  @Override
  public String resolve(Map<String, String> strings, String defaultValue) {
    // For a locale of fr_CA the keys tried are "fr_CA", then "fr", then "en". The first two steps
    // pass null as the default so that a miss is detectable.
    String result = lookupLocalized(getLocaleTag(), strings, null);

    if (result == null || result.isEmpty()) {
      result = lookupLocalized(getLanguageCode(), strings, null);
    }

    if (result == null || result.isEmpty()) {
      result = lookupLocalized("en", strings, defaultValue);
    }

    return result;
  }

  @Override
  public String resolve(Map<String, String> strings) {
    return resolve(strings, "");
  }
}
