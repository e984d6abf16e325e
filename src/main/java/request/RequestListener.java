package request;

import java.util.List;
import java.util.Map;

/**
 * Logging strategy that gets notified of various states of the request
 */
public interface RequestListener {
    /**
     * Notified when request completes
     *
     * @param request    the request being handled
     * @param statusCode request completion status code
     */
    void onComplete(GoRequest request, int statusCode, String statusMessage, Map<String, List<String>> headerFields, byte[] body);

    /**
     * Request completed with network error.
     *
     * @param request the request being handled
     * @param error   cause of the error
     */
    void onError(GoRequest request, Throwable error);

    /**
     * Sits beside onError, which is documented for network errors. GoRequest.execute calls onStart
     * after validation and onHeaders only when the request was not aborted while sending.
     */
    void onException(GoRequest request, Throwable exception);

    /**
     * Notified when the response headers are received.
     *
     * @param request          the request being handled
     * @param statusCode       request completion status code
     * @param statusMessage    request completion status message
     * @param headerFields     the response header fields.
     */
    void onHeaders(GoRequest request, int statusCode, String statusMessage, Map<String, List<String>> headerFields);

    /**
     * Notified when request begins.
     *
     * @param request the request being handled
     */
    void onStart(GoRequest request);
}
