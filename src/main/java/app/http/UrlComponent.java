/*
 * Three URL parts: a path segment, the whole query, or one query parameter.
 */
package app.http;

public enum UrlComponent {
    PATH_SEGMENT,
    QUERY,
    QUERY_PARAM
}
