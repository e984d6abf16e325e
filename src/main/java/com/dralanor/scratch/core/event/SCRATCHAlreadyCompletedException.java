/*
 * Unchecked; thrown when emitting to, completing or connecting completed observables.
 */
package com.dralanor.scratch.core.event;

public class SCRATCHAlreadyCompletedException extends RuntimeException {

    public SCRATCHAlreadyCompletedException(final String message) {
        super(message);
    }

}
