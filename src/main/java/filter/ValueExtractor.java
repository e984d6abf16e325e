/*
 * Maps a StateData wrapper to the data value it carries.
 */
package filter;

import app.events3.StateData;
import app.events3.ValueFunction;

public class ValueExtractor<T> implements ValueFunction<StateData<T>, T> {
    @Override
    public T apply(StateData<T> in) {
        return in.getData();
    }
}
