package app.strings;

import java.util.Base64;

/**
 * Base of the encoders that write binary content as Base64 text.
 */
public abstract class Base64Encoder {
    protected String encodeBase64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
