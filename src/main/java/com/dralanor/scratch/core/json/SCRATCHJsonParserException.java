package com.dralanor.scratch.core.json;

/**
 * Thrown when a JSON text cannot be read.
 */
public class SCRATCHJsonParserException extends RuntimeException {
    public SCRATCHJsonParserException(Throwable cause) {
        super(cause);
    }

    public SCRATCHJsonParserException(String message) {
        super(message);
    }
}
