/*
 * Defines a serializable value supplier and a factory that wraps a given value into one.
 */
package util.supplier;

import java.io.Serializable;

public interface SerializableSupplier<T> extends Serializable {
  T get();

  interface SupplierFactory {
    <T> SerializableSupplier<T> create(T value);
  }
}
