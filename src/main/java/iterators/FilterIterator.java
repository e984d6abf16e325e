/*
 * Wraps a source iterator and yields only the elements the predicate accepts, looking one match
 * ahead. hasNext runs computeNext at most once per element and caches the outcome through
 * nextCached. next clears that flag, so the following hasNext call searches again. remove is
 * unsupported.
 */
package iterators;

import predicates.Predicate;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator that filters elements from an other iterator.
 * @param <T> The iterator type
 */
public class FilterIterator<T> implements Iterator<T> {
    private final Iterator<? extends T> iterator;
    private final Predicate<? super T> predicate;

    private T next;
    private boolean nextCached;

    /**
     * True when next holds an accepted element; it is meaningful only while nextCached is true.
     */
    private boolean onNext;

    /**
     * Creates a filtered iterator.
     * @param iterator source iterator
     * @param predicate filtering predicate
     */
    public FilterIterator(final Iterator<? extends T> iterator, final Predicate<? super T> predicate) {
        this.iterator = iterator;
        this.predicate = predicate;
    }

    /**
     * Skips rejected elements. If the source runs out, next may still hold the last rejected
     * value, but onNext false keeps it from being returned.
     */
    private void computeNext() {
        while(iterator.hasNext()) {
            final T value = iterator.next();
            next = value;
            if(predicate.test(value)) {
                onNext = true;
                return;
            }
        }

        onNext = false;
    }

    @Override
    public boolean hasNext() {
        if(nextCached == false) {
            computeNext();
            nextCached = true;
        }
        return onNext;
    }

    @Override
    public T next() {
        if(nextCached == false) {
            onNext = hasNext();
        }

        if(onNext == false) {
            throw new NoSuchElementException();
        }

        nextCached = false;
        return next;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }
}
