/*
 * Walks an array from index zero to its end, handing out each element once through
 * AbstractIterator's fetchNext and hasNext pair.
 */
package iterators;

import iteration.AbstractIterator;

public class ArrayIterator<T> extends AbstractIterator<T> {
    private final T[] array;
    private int index = 0;

    public ArrayIterator(final T[] array) {
        this.array = array;
    }

    @Override
    public T fetchNext() {
        return array[index++];
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }
}
