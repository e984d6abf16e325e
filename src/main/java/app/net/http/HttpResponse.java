/*
 * Carries a response's status code, message, headers and body stream as handed over by the client.
 * readBody reads the stream to the end and closes it even if reading fails, returning an empty
 * array on an IOException, so the body can be read only once.
 */
package app.net.http;

import io.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class HttpResponse {

    private int statusCode;
    private String statusMessage;
    private InputStream inputStream;
    private Map<String, List<String>> headers;

    public HttpResponse(int statusCode, String statusMessage, InputStream inputStream, Map<String, List<String>> headers) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.inputStream = inputStream;
        this.headers = headers;
    }

    public byte[] readBody() {
        byte[] result = null;

        try {
            result = StreamUtils.readFully(inputStream);
        } catch (IOException e) {
            result = new byte[0];
        } finally {
            StreamUtils.closeQuietly(inputStream);
        }

        return result;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public String getMessage() {
        return statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
