package app.path;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * How a value is encoded before it fills a placeholder of an API path.
 */
public enum PathEncoding {
    /** One path segment: every character but the unreserved ones is percent-encoded, '/' too. */
    PATH_SEGMENT,
    /** A query parameter value. */
    QUERY_PARAM;

    public String encode(Object value) {
        String text = URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8).replace("+", "%20");
        return this == PATH_SEGMENT ? text.replace("*", "%2A") : text;
    }
}
