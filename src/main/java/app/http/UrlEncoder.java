package app.http;

import app.util.Encodings;

/**
 * Percent-encodes text for one part of a URL. Unreserved characters (letters, digits, "-", "_",
 * ".", "~") are kept; a path segment also keeps the sub-delimiters, ":" and "@"; a whole query
 * also keeps "=", "&", "/" and "?".
 */
public final class UrlEncoder {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private UrlEncoder() {
    }

    public static String encode(String value, UrlComponent part) {
        if (value == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(value.length());
        for (byte b : value.getBytes(Encodings.CHARSET)) {
            int c = b & 0xFF;
            if (isKept(c, part)) {
                out.append((char) c);
            } else {
                out.append('%').append(HEX[c >> 4]).append(HEX[c & 0xF]);
            }
        }
        return out.toString();
    }

    private static boolean isKept(int c, UrlComponent part) {
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                || c == '-' || c == '_' || c == '.' || c == '~') {
            return true;
        }
        switch (part) {
            case PATH_SEGMENT:
                return "!$&'()*+,;=:@".indexOf(c) >= 0;
            case QUERY:
                return "!$'()*+,;:@/?=&".indexOf(c) >= 0;
            default:
                return false;
        }
    }
}
