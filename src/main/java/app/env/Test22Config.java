/*
 * Supplies TEST2_2 settings. The base URL and API key come from ConfigOverride.TEST2_2's property
 * lookup, which gives an empty string when neither property is set. The client id is fixed and
 * debug is on.
 */
package app.env;

import app.di3.AppConfig;

/**
 * The TEST2_2 environment, chosen from the debug panel's stored override.
 */
public class Test22Config implements AppConfig {
    @Override
    public String getApiBaseUrl() {
        return getEnvironment().setting(ConfigOverride.API_BASE_URL);
    }

    @Override
    public ConfigOverride getEnvironment() {
        return ConfigOverride.TEST2_2;
    }

    @Override
    public String getApiKey() {
        return getEnvironment().setting(ConfigOverride.API_KEY);
    }

    @Override
    public String getClientId() {
        return "mobile";
    }

    @Override
    public boolean isDebug() {
        return true;
    }
}
