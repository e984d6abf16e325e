package com.dralanor.scratch.core.http;

/**
 * Thrown when an HTTP response body cannot be converted to its model.
 */
public class SCRATCHHttpResponseConvertionRuntimeException extends RuntimeException {
    public SCRATCHHttpResponseConvertionRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
