package iterators;

import com.annimon.stream.function.Function;
import iteration.LookaheadIterator;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * An iterator for removing duplicate elements from an iterator using the value
 * of a specific element in the element.
 */
public class DistinctByIterator<T, K> extends LookaheadIterator<T> {
    private final Iterator<? extends T> iterator;
    private final Function<? super T, ? extends K> selector;
    private final Set<K> keys;
    

    /**
     * Creates a distinct iterator.
     * @param iterator source iterator
     */
    public DistinctByIterator(final Iterator<? extends T> iterator, final Function<? super T, ? extends K> selector) {
        this.iterator = iterator;
        this.selector = selector;
        // Holds every distinct key seen, not the elements themselves.
        this.keys = new HashSet<K>();
    }

    @Override
    protected void computeNext() {
        while (iterator.hasNext()) {
            final T next = iterator.next();
            nextValue = next;
            hasNextValue = true;
            // The selector runs once for each consumed element, including dropped duplicates.
            final K key = selector.apply(next);
            // Keeps the first element for each key. Keys [a,b,a] from three elements yield the
            // first two.
            if (keys.add(key)) {
                // new value
                return;
            }
        }

        hasNextValue = false;
    }
}
