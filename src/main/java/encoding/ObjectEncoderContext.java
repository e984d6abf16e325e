/*
 * Declares the per-field writes an object encoder makes through its context. Each write returns a
 * context so calls can be chained, and each may throw IOException.
 */
package encoding;

import java.io.IOException;

public interface ObjectEncoderContext {

  ObjectEncoderContext addObject(FieldDescriptor field, Object obj) throws IOException;

  ObjectEncoderContext addInt(FieldDescriptor field, int value) throws IOException;

  ObjectEncoderContext addLong(FieldDescriptor field, long value) throws IOException;

  ObjectEncoderContext addDouble(FieldDescriptor field, double value) throws IOException;

  ObjectEncoderContext addBoolean(FieldDescriptor field, boolean value) throws IOException;
}
