/*
 * Wraps an HTTP response conversion exception as an error with code 0 and a message taken from the
 * exception.
 */
package app.operation;

import util.UrlUtils;
import com.dralanor.scratch.core.http.SCRATCHHttpResponseConvertionRuntimeException;

public class HttpResponseConversionError extends ScratchError {
    public HttpResponseConversionError(SCRATCHHttpResponseConvertionRuntimeException e) {
        super(0, getErrorMessage(e));
    }

    private static String getErrorMessage(SCRATCHHttpResponseConvertionRuntimeException e) {
        // A null exception or an empty message falls back to the fixed text; a cause's message is
        // appended with no separator.
        if (e != null && !UrlUtils.isEmpty(e.getMessage())) {
            if (e.getCause() != null) {
                return e.getMessage() + e.getCause().getMessage();
            } else {
                return e.getMessage();
            }
        }
        return "Error while converting http response.";
    }
}
