package app.env;

/**
 * The backend environments the app can be pointed at. Each environment's base URL and API key
 * come from the run's settings (system properties), never from the code: {@link #API_BASE_URL}
 * and {@link #API_KEY}, or the environment-specific "app.apiBaseUrl.&lt;name&gt;" when set.
 */
public enum ConfigOverride {
    STAGING,
    TEST2_1,
    TEST2_2,
    PRODUCTION;

    public static final String API_BASE_URL = "app.apiBaseUrl";
    public static final String API_KEY = "app.apiKey";

    /**
     * @return the name the debug panel's environment picker shows.
     */
    public String getLabel() {
        return name();
    }

    /**
     * @return the setting for this environment, else the common one, else an empty string.
     */
    public String setting(String name) {
        String specific = System.getProperty(name + "." + name().toLowerCase());
        if (specific != null && !specific.isEmpty()) {
            return specific;
        }
        return System.getProperty(name, "");
    }
}
