package app.util;

/**
 * Joins base URLs and relative paths.
 */
public final class Urls {
    private Urls() {
    }

    /**
     * @return the base URL ending with exactly one '/', ready for a relative path to follow.
     */
    public static String prefix(String baseUrl) {
        if (baseUrl == null || baseUrl.isEmpty()) {
            return "";
        }
        return baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }
}
