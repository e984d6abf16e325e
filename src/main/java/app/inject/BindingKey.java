package app.inject;

/**
 * The key a binding is registered and resolved under: the bound type.
 *
 * @param <T> the bound type.
 */
public final class BindingKey<T> {
    private final Class<T> type;

    private BindingKey(Class<T> type) {
        this.type = type;
    }

    public static <T> BindingKey<T> of(Class<T> type) {
        if (type == null) {
            throw new IllegalArgumentException("type must not be null");
        }
        return new BindingKey<>(type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BindingKey && ((BindingKey<?>) o).type.equals(type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return "BindingKey{" + type.getName() + '}';
    }
}
