package encoding;

import java.io.IOException;

/**
 * Encodes obj through ctx. I/O failures surface as IOException.
 */
public interface ObjectEncoder<T> {
  void encode(T obj, ObjectEncoderContext ctx) throws IOException;
}
