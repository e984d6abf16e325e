package app.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The character set texts are encoded with on the wire.
 */
public final class Encodings {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private Encodings() {
    }
}
