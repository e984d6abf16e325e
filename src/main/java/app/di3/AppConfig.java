package app.di3;

import app.env.ConfigOverride;

/**
 * Chosen once at startup by AppModule.pickConfig, then bound in the container.
 */
public interface AppConfig {
    String getApiBaseUrl();

    ConfigOverride getEnvironment();

    String getApiKey();

    String getClientId();

    boolean isDebug();
}
