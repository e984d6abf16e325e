package iterators;

import com.annimon.stream.function.ToDoubleFunction;
import iteration.AbstractDoubleIterator;

import java.util.Iterator;

/**
 * An iterator for mapping values to double of an other iterator.
 */
public class MapToDoubleIterator<T> extends AbstractDoubleIterator {
    private final Iterator<? extends T> iterator;
    private final ToDoubleFunction<? super T> mapper;

    /**
     * Creates a mapped iterator.
     * @param iterator source iterator
     * @param mapper mapping operation
     */
    public MapToDoubleIterator(final Iterator<? extends T> iterator, final ToDoubleFunction<? super T> mapper) {
        this.iterator = iterator;
        this.mapper = mapper;
    }

    @Override
    public double nextDouble() {
        // Returns a primitive double, so no boxing per element.
        return mapper.applyAsDouble(iterator.next());
    }

    @Override
    public boolean hasNext() {
        // Delegates directly; checking hasNext never calls the mapper.
        return iterator.hasNext();
    }
}
