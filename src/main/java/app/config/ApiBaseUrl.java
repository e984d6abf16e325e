package app.config;

/**
 * The base URL of the app's REST API for the current environment and locale.
 */
public interface ApiBaseUrl {
    String getUrl();
}
