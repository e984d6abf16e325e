package app.http;

/**
 * Tells full URLs from paths relative to a base URL.
 */
final class UrlPaths {
    private UrlPaths() {
    }

    /**
     * @return true when the path has no scheme, so it is appended to the base URL.
     */
    static boolean isRelative(String path) {
        return path == null || !path.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*");
    }
}
