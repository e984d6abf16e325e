package com.dralanor.gohttp.exception;

/**
 * The server answered with an error status; the status code and the error body are kept.
 */
public class GoRequestServerException extends Exception {
    private final int statusCode;
    private final byte[] body;

    public GoRequestServerException(int statusCode, byte[] body) {
        super("Server error " + statusCode);
        this.statusCode = statusCode;
        this.body = body;
    }
}
