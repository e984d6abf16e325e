/*
 * Maps a response by handing its JSON body to the subclass's parse.
 */
package app.http;

public abstract class AbstractResponseMapper<T> implements ResponseMapper<T>, BodyParser<T> {
    @Override
    public T mapResponse(HttpResponse httpResponse) {
        return parse(httpResponse.getBody());
    }
}
