/*
 * Null-tolerant string and URL helpers built on a few base checks. isEmpty (null or length zero)
 * and isBlank (null or only whitespace after trim) sit under the many alias predicates.
 * nullToEmpty sits under its aliases, and the URL encoders go through encode. Null input mostly
 * gives an empty string rather than an exception. decode, nullIfBlank, buildUrl and the
 * default-taking methods can still return null.
 */
package util;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Null-tolerant string helpers: emptiness tests, defaults, joining, escaping and URL encoding.
 */
public final class UrlUtils {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private UrlUtils() {
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence value) {
        return !isEmpty(value);
    }

    public static boolean isNullOrEmpty(CharSequence value) {
        return isEmpty(value);
    }

    public static boolean hasValue(CharSequence value) {
        return !isEmpty(value);
    }

    public static boolean isPresent(CharSequence value) {
        return !isEmpty(value);
    }

    /**
     * Unlike isEmpty, whitespace-only text counts here: " " is not empty but is blank.
     */
    public static boolean isBlank(CharSequence value) {
        return value == null || value.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(CharSequence value) {
        return !isBlank(value);
    }

    public static boolean isNullOrBlank(CharSequence value) {
        return isBlank(value);
    }

    public static boolean hasText(CharSequence value) {
        return !isBlank(value);
    }

    public static boolean isValid(CharSequence value) {
        return !isBlank(value);
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String emptyIfNull(String value) {
        return nullToEmpty(value);
    }

    public static String orEmpty(String value) {
        return nullToEmpty(value);
    }

    public static String normalize(String value) {
        return nullToEmpty(value);
    }

    public static String sanitize(String value) {
        return value == null ? "" : value.trim();
    }

    public static String nullIfBlank(String value) {
        return isBlank(value) ? null : value;
    }

    /**
     * Only null or length zero takes the default; a blank " " is returned as it is.
     */
    public static String orDefault(String value, String defaultValue) {
        return isEmpty(value) ? defaultValue : value;
    }

    public static String valueOrDefault(String value, String defaultValue) {
        return isEmpty(value) ? defaultValue : value;
    }

    public static String defaultIfEmpty(String value, String defaultValue) {
        return isEmpty(value) ? defaultValue : value;
    }

    /**
     * The separator is appended only while another item follows. One item gives no separator, and
     * a null or empty source gives an empty string. A null element is appended as the text "null"
     * by StringBuilder.
     */
    public static String join(Iterable<?> items, String separator) {
        StringBuilder builder = new StringBuilder();
        if (items != null) {
            Iterator<?> iterator = items.iterator();
            while (iterator.hasNext()) {
                builder.append(iterator.next());
                if (iterator.hasNext()) {
                    builder.append(separator);
                }
            }
        }
        return builder.toString();
    }

    public static String join(Object[] items, String separator) {
        return items == null ? "" : join(java.util.Arrays.asList(items), separator);
    }

    /**
     * Escapes the characters that have a meaning in HTML; null gives an empty string.
     */
    public static String escape(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Example: "a<b & c" becomes "a&lt;b &amp; c".
            switch (c) {
                case '&': builder.append("&amp;"); break;
                case '<': builder.append("&lt;"); break;
                case '>': builder.append("&gt;"); break;
                case '"': builder.append("&quot;"); break;
                case '\'': builder.append("&#39;"); break;
                default: builder.append(c);
            }
        }
        return builder.toString();
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        // URLEncoder uses form encoding, where a literal + is already escaped as %2B, so the
        // replace only touches a + that stood for a space: "a+b c" becomes "a%2Bb%20c". Every Java
        // platform must support UTF-8, so the catch only wraps the checked exception.
        try {
            // Spaces become %20, which reads the same in a path and in a query.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Unlike encode, null stays null; URLDecoder also turns + into a space, so "a+b" decodes to "a
     * b".
     */
    public static String decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Encodes the characters a URL cannot hold as they are (spaces and the like), keeping its
     * separators.
     */
    public static String encodeUrl(String url) {
        if (url == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Characters a URL may hold, including %, ?, # and /, are copied unchanged, so an existing
        // %20 is not encoded twice. A space, a non-ASCII character and the listed unsafe signs are
        // encoded.
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == ' ') {
                builder.append("%20");
            } else if (Character.isHighSurrogate(c) && i + 1 < url.length() && Character.isLowSurrogate(url.charAt(i + 1))) {
                // A surrogate pair is encoded as one code point, which gives the UTF-8 bytes of
                // the whole character, and i skips its low half.
                builder.append(encode(url.substring(i, i + 2)));
                i++;
            } else if (c > 127 || c == '"' || c == '<' || c == '>' || c == '|' || c == '\\' || c == '^' || c == '`' || c == '{' || c == '}') {
                builder.append(encode(String.valueOf(c)));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Appends the query parameters to the URL; with none, the URL is returned as it is.
     */
    public static String buildUrl(String url, Map<String, String> parameters) {
        if (url == null || parameters == null || parameters.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        char separator = url.indexOf('?') >= 0 ? '&' : '?';
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            builder.append(separator).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            separator = '&';
        }
        return builder.toString();
    }

    public static boolean isUrl(String value) {
        if (isBlank(value)) {
            return false;
        }
        try {
            URI uri = new URI(value.trim());
            return uri.getScheme() != null && uri.getHost() != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** A scheme and an address after it; the app's own links keep spaces (product names) unencoded. */
    public static boolean isValidUrl(String value) {
        return value != null && value.trim().matches("[A-Za-z][A-Za-z0-9+.-]*://\\S.*");
    }

    public static boolean isEmptyUrl(String value) {
        return isBlank(value);
    }

    public static boolean isValidEmail(CharSequence value) {
        return value != null && EMAIL.matcher(value).matches();
    }

    /**
     * A uid given by the cloud is permanent; an entry made locally has none until it is created
     * there.
     */
    public static boolean isPermanent(String uid) {
        return !isBlank(uid);
    }

    public static boolean isTemporary(String uid) {
        return isBlank(uid);
    }
}
