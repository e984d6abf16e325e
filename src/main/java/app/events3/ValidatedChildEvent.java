/*
 * Parent-aware observer that rejects null values. onValueWithParent is final: it throws
 * IllegalArgumentException on null and otherwise hands the value and parent to the subclass's
 * handleValidWithParent, so subclasses cannot skip the check.
 */
package app.events3;

import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class ValidatedChildEvent<T, ParentType> extends ParentObserver<T, ParentType> {
    public ValidatedChildEvent(CancellableGroup subscription, ParentType parent) {
        super(subscription, parent);
    }
    protected abstract void handleValidWithParent(T nonNullValue, ParentType parent);

    @Override
    protected final void onValueWithParent(T value, ParentType parent) {
        if (value == null) throw new IllegalArgumentException("The validated event is null");
        handleValidWithParent(value, parent);
    }
}
