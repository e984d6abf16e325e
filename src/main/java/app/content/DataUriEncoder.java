/*
 * Contract for turning an input string into a data URI string.
 */
package app.content;

public interface DataUriEncoder {
    String encode(String str);
}
