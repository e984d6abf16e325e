package encoding;

import java.io.IOException;

/**
 * Encodes a single value through ctx. I/O failures surface as IOException.
 */
public interface ValueEncoder<T> {
  void encode(T value, ValueEncoderContext ctx) throws IOException;
}
