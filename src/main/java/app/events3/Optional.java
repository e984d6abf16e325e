package app.events3;

import java.util.NoSuchElementException;

/**
 * A simple Optional class.
 *
 */
@SuppressWarnings({"ClassWithTooManyMethods", "UseOfConcreteClass", "SerializableHasSerializationMethods"})
public class Optional<T> {

    // The single shared empty instance. empty() and of(null) both return it, so every empty
    // optional is this same object.
    private static final Optional<Object> EMPTY = new Optional<>(null);
    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    /**
     * Returns an optional with no value inside
     *
     * @return an optional with no value inside
     */
    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        return (Optional<T>) EMPTY;
    }

    /**
     * Returns an optional with a value (or empty if null)
     *
     * @param value The value inside the optional
     * @return an optional with a value inside
     */
    @SuppressWarnings("unchecked")
    public static <T> Optional<T> of(T value) {
        // A null value maps to the shared EMPTY rather than a new wrapper around null.
        if (null == value) {
            return (Optional<T>) EMPTY;
        }
        return new Optional<>(value);
    }

    /**
     * Return the value of the optional (throwing an exception if null).
     *
     * @return the value of the optional
     */
    public T get() {
        // Callers should check isPresent first; calling get on an empty optional throws
        // NoSuchElementException.
        if (null == value) {
            throw new NoSuchElementException();
        }
        return value;
    }

    /**
     * Returns {@code true} if there is a value present in the optional
     *
     * @return {@code true} if there is a value present in the optional, false otherwise
     */
    public boolean isPresent() {
        return null != value;
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class. Two empties are equal, and present values compare with
        // equals.
        if (o == null || getClass() != o.getClass()) return false;

        Optional optional = (Optional) o;

        if (value != null ? !value.equals(optional.value) : optional.value != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // An empty optional hashes to 0, which agrees with equals treating all empties as equal.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SCRATCHOptional{" +
                "value=" + value +
                '}';
    }
}
