/*
 * Request methods HttpOperation can issue; GET is its default.
 */
package app.http;

public enum HttpMethod {
    GET,
    POST,
    DELETE,
    PUT,
    PATCH,
    HEAD
}
