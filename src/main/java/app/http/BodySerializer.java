/*
 * Adds a write side to a response mapper: createBody serializes a value and wraps it with its
 * content type and flags.
 */
package app.http;

public abstract class BodySerializer<T> extends AbstractResponseMapper<T> implements ResponseMapper<T> {
    public abstract String serialize(T t);

    /**
     * notStreaming is inverted by the builder, so true yields a non-streaming body.
     */
    public HttpBody createBody(T t, String str, boolean cacheable, boolean notStreaming) {
        return new HttpBody.Builder().setContent(serialize(t)).setContentType(str).setCacheable(cacheable).setNotStreaming(notStreaming).build();
    }
}
