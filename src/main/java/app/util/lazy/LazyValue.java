/*
 * Holds a value behind a supplier built by the static factory at construction, and get just asks
 * that supplier; reassigning factory affects only instances created afterwards.
 */
package app.util.lazy;

import util.supplier.ConstantSupplier;
import util.supplier.SerializableSupplier;

import java.io.Serializable;

public final class LazyValue<T> implements Serializable {
    public static SerializableSupplier.SupplierFactory factory = new ConstantSupplier.ConstantSupplierFactory();

    private final SerializableSupplier<T> delegate;

    public LazyValue() {
        this(null);
    }

    public LazyValue(T initial) {
        delegate = factory.create(initial);
    }

    public T get() {
        return delegate.get();
    }
}
