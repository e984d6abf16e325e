package com.dralanor.gohttp.exception;

/**
 * A request that could not be sent or whose response could not be read.
 */
public class GoRequestException extends Exception {
    public GoRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
