package iterators;

import com.annimon.stream.function.Function;
import iteration.AbstractIterator;

import java.util.Iterator;

/**
 * An iterator for mapping values of an other iterator.
 */
public class MapIterator<T, R> extends AbstractIterator<R> {
    private final Iterator<? extends T> iterator;
    private final Function<? super T, ? extends R> mapper;

    /**
     * Creates a mapped iterator.
     * @param iterator source iterator
     * @param mapper mapping operation
     */
    public MapIterator(final Iterator<? extends T> iterator, final Function<? super T, ? extends R> mapper) {
        this.iterator = iterator;
        this.mapper = mapper;
    }

    @Override
    public R fetchNext() {
        // The mapper runs lazily, once per fetched element.
        return mapper.apply(iterator.next());
    }

    @Override
    public boolean hasNext() {
        // Delegates directly; checking hasNext never calls the mapper.
        return iterator.hasNext();
    }
}
