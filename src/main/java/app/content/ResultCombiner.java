/*
 * Turns a list of StateData observables into one observable list of their loaded values.
 * combineAll merges the sources and drops emissions while any entry is pending or is not a
 * StateData. It then keeps only successful entries with non-null data, unwraps them and keeps them
 * in array order.
 */
package app.content;

import app.events3.CombinedObservable;
import app.events3.StateData;
import app.events3.ValueFunction;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.Function;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public class ResultCombiner<T> {
    private ValueFunction<Object[], List<T>> combineFunction() {
        return new ValueFunction<Object[], List<T>>() {
            @Override // app.events3.ValueFunction
            public List<T> apply(Object[] value) {
                return Stream.of(value).filter(loadedFilter()).map(valueMapper()).toList();
            }
        };
    }

    private Predicate<Object> loadedFilter() {
        return new Predicate<Object>() {
            @Override
            public boolean test(Object value) {
                // Errors and null data are left out of the list instead of blocking it.
                return (value instanceof StateData) && ((StateData) value).isSuccess() && ((StateData) value).getData() != null;
            }
        };
    }

    private Function<Object, T> valueMapper() {
        return new Function<Object, T>() {
            @Override // app.functions.Mapper
            public T apply(Object value) {
                return (T) ((StateData) value).getData();
            }
        };
    }

    public SCRATCHObservable<List<T>> combineAll(List<SCRATCHObservable<StateData<T>>> items) {
        // Example: while one of three sources is still pending, nothing is emitted. Once they
        // settle as success A, an error, and a success with null data, the list is [A].
        return new CombinedObservable(true, items.toArray(new SCRATCHObservable[0])).filter(ReadyChecks.allReady()).map(combineFunction());
    }
}
