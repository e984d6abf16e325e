/*
 * Observer that rejects null values: the final onNext throws IllegalArgumentException on null and
 * otherwise passes the value to the subclass's handleValid.
 */
package app.events3;

import com.dralanor.scratch.core.event.BaseObserver;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class ValidatedEvent<T> extends BaseObserver<T> {
    public ValidatedEvent(CancellableGroup subscription) {
        super(subscription);
    }
    protected abstract void handleValid(T nonNullValue);

    @Override
    protected final void onNext(T value) {
        if (value == null) throw new IllegalArgumentException("The validated event is null");
        handleValid(value);
    }
}
