/*
 * Static entry points to the package's predicates: of turns one item into a one-element membership
 * test, ofCollection snapshots a collection, and notNull and isTrue return shared instances.
 */
package predicates;

import java.util.Collection;
import java.util.Collections;

public final class PredicateFactory {
    public static <T> Predicate<T> of(T item) {
        return ofCollection(Collections.singletonList(item));
    }

    public static <T> Predicate<T> ofCollection(Collection<T> collection) {
        return new CollectionPredicate<>(collection);
    }

    public static <T> Predicate<T> notNull() {
        return NotNullPredicate.instance();
    }

    public static Predicate<Boolean> isTrue() {
        return TruePredicate.instance();
    }
}
