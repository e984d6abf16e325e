/*
 * Yields every element of the first iterator, then every element of the second. It uses
 * LookaheadIterator's computeNext hook to fill nextValue and hasNextValue one step ahead.
 */
package iterators;

import iteration.LookaheadIterator;

import java.util.Iterator;

/**
 * An iterator that concatenates two iterators.
 */
public class ConcatIterator<T> extends LookaheadIterator<T> {
    private final Iterator<? extends T> first;
    private final Iterator<? extends T> second;
    private boolean firstProcessed;

    /**
     * Creates a concatenated iterator
     * @param first first iterator
     * @param second second iterator
     */
    public ConcatIterator(final Iterator<? extends T> first, final Iterator<? extends T> second) {
        this.first = first;
        this.second = second;

        // True means the first iterator is still being drained; once set to false it is never set
        // back, so first is not polled again.
        this.firstProcessed = true;
    }

    @Override
    protected void computeNext() {
        if (firstProcessed) {
            if (first.hasNext()) {
                nextValue = first.next();
                hasNextValue = true;
                return;
            }
            else {
                firstProcessed = false;
            }
        }

        // Reached only after first is exhausted, so the end is signalled once second is empty too.
        if (second.hasNext()) {
            nextValue = second.next();
            hasNextValue = true;
        }
        else {
            hasNextValue = false;
        }
    }
}
