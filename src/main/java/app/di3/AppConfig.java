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

    /**
     * The remote configuration key whose value holds the promotional content (the same in every
     * environment; app/content3 reads it under that key).
     */
    default String getRemotePromotionalContentKey() {
        return "promotional_content";
    }
}
