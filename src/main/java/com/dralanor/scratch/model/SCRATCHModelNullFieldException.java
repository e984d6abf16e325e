package com.dralanor.scratch.model;

import com.dralanor.scratch.core.SCRATCHObjectMappingException;

/**
 * Thrown when a model is built with fields that must not be null left null.
 */
public class SCRATCHModelNullFieldException extends SCRATCHObjectMappingException {
    public SCRATCHModelNullFieldException(String message) {
        super(message);
    }
}
