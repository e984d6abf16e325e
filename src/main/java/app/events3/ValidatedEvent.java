package app.events3;

import com.dralanor.scratch.core.event.g_2;
import com.dralanor.scratch.core.event.p_2;

/**
 * Observer that rejects null values with IllegalArgumentException. handleValid never receives
 * null.
 */
public abstract class ValidatedEvent<T> extends g_2<T> {
    public ValidatedEvent(p_2 subscription) {
        super(subscription);
    }
    protected abstract void handleValid(T nonNullValue);

    @Override
    protected final void f(T value) {
        if (value == null) throw new IllegalArgumentException("The validated event is null");
        handleValid(value);
    }
}
