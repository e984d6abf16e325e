/*
 * Converts a whole HttpResponse into a value; AbstractResponseMapper does so by parsing its JSON
 * body.
 */
package app.http;

public interface ResponseMapper<T> {
    T mapResponse(HttpResponse httpResponse);
}
