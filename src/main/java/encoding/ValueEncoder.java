package encoding;

import java.io.IOException;

/**
 * Encodes a single value through ctx, which is typed Object. I/O failures surface as IOException.
 */
public interface ValueEncoder<T> {
  void encode(Object value, Object ctx) throws IOException;
}
