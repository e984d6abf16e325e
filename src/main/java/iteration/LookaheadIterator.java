package iteration;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Base of the iterators that work out the next element ahead of time: computeNext() stores it in
 * nextValue and sets hasNextValue, or clears hasNextValue at the end.
 */
public abstract class LookaheadIterator<T> implements Iterator<T> {
    protected T nextValue;
    protected boolean hasNextValue;
    protected boolean initialized;

    protected abstract void computeNext();

    @Override
    public boolean hasNext() {
        if (!initialized) {
            computeNext();
            initialized = true;
        }
        return hasNextValue;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        T result = nextValue;
        computeNext();
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }
}
