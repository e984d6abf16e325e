package iterators;

import function.BiFunction;
import iteration.AbstractIterator;
import iteration.PairedIterator;

/**
 * An iterator that zips values from a paired iterator using a biFunction.
 */
public class ZipIterator<T, R> extends AbstractIterator<R> {
    private final PairedIterator<? extends T> iterator;
    private final BiFunction<? super T, ? extends R> biFunction;

    /**
     * Creates a zip iterator
     * @param iterator paired iterator
     * @param biFunction merging function
     */
    public ZipIterator(final PairedIterator<? extends T> iterator, final BiFunction<? super T, ? extends R> biFunction) {
        this.iterator = iterator;
        this.biFunction = biFunction;
    }

    @Override
    public R fetchNext() {
        // Java evaluates arguments left to right, so first() is always called before next().
        return biFunction.apply(iterator.first(), iterator.next());
    }

    @Override
    public boolean hasNext() {
        // The pairing depends entirely on the paired iterator.
        return iterator.hasNext();
    }
}
