// Stands in for Glide's GlideException (com.github.bumptech.glide): why a load failed.
package com.bumptech.glide.load.engine;

public final class GlideException extends Exception {
    public GlideException(String message) {
        super(message);
    }
}
