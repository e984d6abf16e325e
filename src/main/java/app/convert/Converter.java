/*
 * Declares one conversion from an HttpResponse and a Class into a GoResponse of T.
 */
package app.convert;

import app.net.http.HttpResponse;
import request.GoResponse;

public interface Converter<T> {
    GoResponse<T> transform(HttpResponse httpResponse, Class clazz);
}
