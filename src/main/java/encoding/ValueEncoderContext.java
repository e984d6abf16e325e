/*
 * Declares the writes a value encoder makes: a string or a boolean.
 */
package encoding;

import java.io.IOException;

public interface ValueEncoderContext {

  ValueEncoderContext addString(String value) throws IOException;

  ValueEncoderContext addBooleanValue(boolean value) throws IOException;
}
