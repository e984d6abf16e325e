/*
 * Supplies staging settings. The base URL and API key come from ConfigOverride.STAGING's property
 * lookup, which gives an empty string when neither property is set. The client id is fixed and
 * debug is on.
 */
package app.env;

import app.di3.AppConfig;

/**
 * The STAGING environment, chosen from the debug panel's stored override.
 */
public class StagingConfig implements AppConfig {
    @Override
    public String getApiBaseUrl() {
        return getEnvironment().setting(ConfigOverride.API_BASE_URL);
    }

    @Override
    public ConfigOverride getEnvironment() {
        return ConfigOverride.STAGING;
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
