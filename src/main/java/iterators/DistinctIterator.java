package iterators;

import iteration.LookaheadIterator;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * An iterator for removing duplicate elements from an iterator.
 */
public class DistinctIterator<T> extends LookaheadIterator<T> {
    private final Iterator<? extends T> iterator;
    private final Set<T> set;

    /**
     * Creates a distinct iterator.
     * @param iterator source iterator
     */
    public DistinctIterator(final Iterator<? extends T> iterator) {
        this.iterator = iterator;

        // Holds every distinct element seen, so memory grows with the distinct count.
        this.set = new HashSet<T>();
    }

    @Override
    protected void computeNext() {
        while (iterator.hasNext()) {
            final T next = iterator.next();
            nextValue = next;
            hasNextValue = true;

            // Relies on equals and hashCode. Only the first occurrence is returned; a single null
            // can pass.
            if (set.add(next)) {
                // new value
                return;
            }
        }

        hasNextValue = false;
    }
}
