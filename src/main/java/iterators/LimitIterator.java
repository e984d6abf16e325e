package iterators;

import iteration.AbstractIterator;

import java.util.Iterator;

/**
 * An iterator for limiting the size of another iterator.
 */
public class LimitIterator<T> extends AbstractIterator<T> {
    private final Iterator<? extends T> iterator;
    private final long maxCount;
    private long currentCount;

    /**
     * Creates a limited iterator
     * @param iterator source iterator
     * @param maxCount amount of elements in the iterator
     */
    public LimitIterator(final Iterator<? extends T> iterator, final long maxCount) {
        this.iterator = iterator;
        this.maxCount = maxCount;
        this.currentCount = 0L;
    }

    @Override
    public T fetchNext() {
        // Counted here, so hasNext stops after maxCount fetches.
        currentCount++;
        return iterator.next();
    }

    @Override
    public boolean hasNext() {
        // The count is checked first, so the source is not queried past the limit. A maxCount of 0
        // or less yields nothing; 2 over five elements yields two.
        return currentCount < maxCount && iterator.hasNext();
    }
}
