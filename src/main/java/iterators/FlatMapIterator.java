/*
 * Maps each outer element to a Stream and yields that stream's elements in order, concatenated
 * across outer elements. computeNext first drains the current inner iterator. It then advances the
 * outer iterator until a mapped stream has an element, closing the previous stream before mapping
 * the next one and closing the last one once everything is exhausted.
 */
package iterators;

import com.annimon.stream.function.Function;
import iteration.LookaheadIterator;
import com.annimon.stream.Stream;

import java.util.Iterator;

/**
 * An iterator that flat maps values.
 */
public class FlatMapIterator<T, R>  extends LookaheadIterator<R> {
    private final Iterator<? extends T> iterator;
    private final Function<? super T, ? extends Stream<? extends R>> mapper;

    /**
     * Both refer to the current inner stream; the Stream itself is kept so it can be closed.
     */
    private Iterator<? extends R> insideValues;
    private Stream<? extends R> insideStream;


    /**
     * Creates a flat map iterator
     * @param iterator outside iterator
     * @param mapper flat map
     */
    public FlatMapIterator(final Iterator<? extends T> iterator, final Function<? super T, ? extends Stream<? extends R>> mapper) {
        this.iterator = iterator;
        this.mapper = mapper;
    }

    @Override
    protected void computeNext() {
        if (insideValues != null && insideValues.hasNext()) {
            nextValue = insideValues.next();
            hasNextValue = true;
            return;
        }

        while (iterator.hasNext() && (insideValues == null || insideValues.hasNext() == false)) {
            if (insideStream != null) {
                insideStream.close();
                insideStream = null;
            }

            final T value = iterator.next();

            final Stream<? extends R> stream = mapper.apply(value);

            // A null mapping result leaves insideValues on the previous, already empty iterator or
            // null, so that outer element contributes nothing.
            if (stream != null) {
                insideValues = stream.iterator();
                insideStream = stream;
            }

            if (insideValues != null && insideValues.hasNext()) {
                nextValue = insideValues.next();
                hasNextValue = true;
                return;
            }
        }

        // Example: outer [a, b] with a mapped to [1] and b to an empty stream. The first call
        // yields 1. The second call closes a's stream, maps b, finds nothing, and b's stream is
        // closed just below.
        hasNextValue = false;

        if (insideStream != null) {
            insideStream.close();
            insideStream = null;
        }
    }
}
