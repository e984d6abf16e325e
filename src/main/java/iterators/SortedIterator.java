/*
 * Yields the source iterator's elements in comparator order. On the first computeNext it copies
 * every element into a list, sorts the list and then serves elements from that list's iterator.
 */
package iterators;

import iteration.LookaheadIterator;
import util.Iterables;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * An iterator for sorting elements of another iterator.
 */
public class SortedIterator<T> extends LookaheadIterator<T> {
    private final Iterator<? extends T> iterator;
    private final Comparator<? super T> comparator;

    private Iterator<T> sortedIterator;

    /**
     * Creates a sorted iterator.
     * @param iterator outside iterator
     * @param comparator value comparator
     */
    public SortedIterator(final Iterator<? extends T> iterator, final Comparator<? super T> comparator) {

        this.iterator = iterator;
        this.comparator = comparator;
    }

    @Override
    protected void computeNext() {
        // Uses the inherited initialized flag so sortedIterator is built once. The whole source is
        // consumed here, so nothing is yielded until every element has been read, and an endless
        // source never returns.
        if (initialized == false) {
            List<T> list = Iterables.toList(iterator);

            // Collections.sort is stable, so elements the comparator ranks equal keep their source
            // order.
            Collections.sort(list, comparator);
            sortedIterator = list.iterator();
        }
        if (sortedIterator.hasNext()) {
            nextValue = sortedIterator.next();
            hasNextValue = true;
        }
        else {
            hasNextValue = false;
        }
    }

}
