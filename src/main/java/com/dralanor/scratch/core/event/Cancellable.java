package com.dralanor.scratch.core.event;

/**
 * Handle used to cancel an operation.
 */
public interface Cancellable {

    /**
     * Interface use to detect the state of a cancellable object.
     */
    interface Terminable {
        /**
         * @return true if the operation has terminated.
         */
        boolean isTerminated();
    }

    /**
     * Cancels the operation.
     */
    void cancel();
}
