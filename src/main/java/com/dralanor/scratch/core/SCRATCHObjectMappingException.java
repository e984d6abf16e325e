package com.dralanor.scratch.core;

/**
 * Thrown when a parsed value cannot be mapped to its model object.
 */
public class SCRATCHObjectMappingException extends RuntimeException {
    public SCRATCHObjectMappingException(String message) {
        super(message);
    }

    public SCRATCHObjectMappingException(String message, Throwable cause) {
        super(message, cause);
    }
}
