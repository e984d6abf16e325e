package predicates;

/**
 * A test on one value.
 */
public interface Predicate<T> {
    boolean test(T item);
}
