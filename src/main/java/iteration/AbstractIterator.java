package iteration;

import java.util.Iterator;

/**
 * Base of the iterators that know whether an element is left and fetch it on demand.
 */
public abstract class AbstractIterator<T> implements Iterator<T> {

    /**
     * @return the next element; only called while hasNext() holds.
     */
    public abstract T fetchNext();

    @Override
    public final T next() {
        return fetchNext();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }
}
