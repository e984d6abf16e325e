/*
 * Returns first if it is non-null; otherwise calls the supplier, and throws NullPointerException
 * if the supplier or its result is null.
 */
package app.mapping;

import java.util.Objects;
import java.util.function.Supplier;

public final class Fallbacks {

  public static Object firstNonNull(Object first, Supplier second) {
    return first != null ? first
        : Objects.requireNonNull(Objects.requireNonNull(second, "supplier").get(), "supplier.get()");
  }
}
