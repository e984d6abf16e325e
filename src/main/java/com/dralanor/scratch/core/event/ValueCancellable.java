package com.dralanor.scratch.core.event;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Cancellable based on a value.
 *
 * @param <T> The value type.
 */
public class ValueCancellable<T> implements Cancellable, Cancellable.Terminable {

    protected final AtomicReference<T> value;

    public ValueCancellable(final T initialValue) {
        value = new AtomicReference<>(initialValue);
    }

    @Override
    public final void cancel() {
        consume(take());
    }

    /**
     * Takes the current value and clears it.
     *
     * @return The current value, <code>null</code> if it has already been taken.
     */
    protected T take() {
        // getAndSet hands the value to one caller only; every later take returns null.
        return value.getAndSet(null);
    }

    /**
     * Receives null on every cancel after the first, so overrides must accept null.
     */
    protected void consume(T item) {
    }

    @Override
    public boolean isTerminated() {
        return value.get() == null;
    }
}
