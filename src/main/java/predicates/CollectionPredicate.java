/*
 * Tests membership in a HashSet copied from the given collection, so later changes to that
 * collection are not seen.
 */
package predicates;

import java.util.Collection;
import java.util.HashSet;

final class CollectionPredicate<T> implements Predicate<T> {
    private final Collection<T> collection;

    CollectionPredicate(Collection<T> collection) {
        this.collection = new HashSet<>(collection);
    }

    @Override
    public boolean test(T item) {
        return collection.contains(item);
    }
}
