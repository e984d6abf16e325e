package com.dralanor.scratch.core.event;

/**
 * Subject that replays its last value to each new subscription.
 *
 * @param <T> The event type of this subject.
 */
public class BehaviorSubject<T> extends Subject<T> {

    BehaviorSubject() {
        super(true);
    }

    /**
     * A null initial value is never replayed, since replay skips null values.
     */
    BehaviorSubject(final T initialValue) {
        super(true, initialValue);
    }
}
