/*
 * Supplier that returns the single value it was created with. The constructor is private, so
 * instances come only from the nested factory.
 */
package util.supplier;

public final class ConstantSupplier<T> implements SerializableSupplier<T> {
  /**
   * May be null. Serializing the supplier fails at runtime if this value's class is not
   * serializable.
   */
  private final T value;

  private ConstantSupplier(T value) {
    this.value = value;
  }

  @Override
  public T get() {
    return value;
  }

  /**
   * Lets callers get this implementation through the SupplierFactory interface.
   */
  public static final class ConstantSupplierFactory implements SupplierFactory {
    @Override
    public <T> SerializableSupplier<T> create(final T value) {
      return new ConstantSupplier<>(value);
    }
  }
}
