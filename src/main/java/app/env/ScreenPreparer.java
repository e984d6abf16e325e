package app.env;

import app.config.ConsentConfig;
import app.settings.SettingsService;

/**
 * Makes the consent layer's configuration for the user's language. The consent service's domain and
 * code id are not part of the app's settings, so they stay empty.
 */
public final class ScreenPreparer {
    private ScreenPreparer() {
    }

    public static ConsentConfig create(SettingsService settings) {
        return new ConsentConfig("", settings.getLocale().getLanguage(), "");
    }
}
