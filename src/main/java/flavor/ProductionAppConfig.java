/*
 * Production flavour settings: the environment is fixed to PRODUCTION, the base url and api key
 * are read from that environment's settings, debug is off, and the client id is the constant
 * "mobile".
 */
package flavor;

import app.di3.AppConfig;
import app.env.ConfigOverride;

/**
 * The build flavor's own environment, used when no override is stored.
 */
public class ProductionAppConfig implements AppConfig {
    @Override
    public String getApiBaseUrl() {
        return getEnvironment().setting(ConfigOverride.API_BASE_URL);
    }

    @Override
    public ConfigOverride getEnvironment() {
        return ConfigOverride.PRODUCTION;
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
        return false;
    }
}
