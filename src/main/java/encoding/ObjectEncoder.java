package encoding;

import java.io.IOException;

/**
 * Encodes obj through ctx. Both are typed Object, so T appears in no parameter; I/O failures
 * surface as IOException.
 */
public interface ObjectEncoder<T> {
  void encode(Object obj, Object ctx) throws IOException;
}
