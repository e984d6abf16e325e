package app.config;

/**
 * The API base URL of the environment the app runs against.
 */
public interface BaseUrlConfig {
    String getBaseUrl();
}
