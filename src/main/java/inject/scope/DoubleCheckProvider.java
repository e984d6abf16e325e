/*
 * Wraps a provider so that its value is created once, on the first get, and the same object is
 * returned after that. Thread safety comes from volatile fields and a lock on the wrapper.
 */
package inject.scope;

import app.di2.Provider;
import util.Preconditions;

public final class DoubleCheckProvider<T> implements Provider<T> {

  /**
   * Sentinel that differs from every real value, so even a null result counts as initialized.
   */
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider<T> provider;
  private volatile Object instance = UNINITIALIZED;

  private DoubleCheckProvider(Provider<T> provider1) {
    this.provider = provider1;
  }

  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
    Preconditions.checkNotNull(delegate);
    if (delegate instanceof DoubleCheckProvider) {
      return delegate;
    }
    return new DoubleCheckProvider<>(delegate);
  }

  private static Object checkResult(Object currentInstance, Object newInstance) {
    // Runs after the delegate returns; if a get that re-entered the lock has already stored a
    // different object, that points to a cycle and it throws.
    if (currentInstance != UNINITIALIZED && currentInstance != newInstance) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + currentInstance
              + " & "
              + newInstance
              + ". This is likely due to a circular dependency.");
    }
    return newInstance;
  }

  // Double-checked locking; the delegate is released once the instance exists.
  @Override
  public T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          instance = checkResult(instance, result);
          provider = null;
        }
      }
    }
    return (T) result;
  }
}
