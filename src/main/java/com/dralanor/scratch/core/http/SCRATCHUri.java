package com.dralanor.scratch.core.http;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * A URI given as text, brought into normal form (dot segments removed).
 */
public final class SCRATCHUri {
    private final String text;

    private SCRATCHUri(String text) {
        this.text = text;
    }

    public static SCRATCHUri parse(String text) {
        return new SCRATCHUri(text);
    }

    /** The normalized URI; text that isn't a valid URI is returned as it is. */
    public String toNormalizedString() {
        try {
            return new URI(text).normalize().toString();
        } catch (URISyntaxException e) {
            return text;
        }
    }
}
