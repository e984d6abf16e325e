package com.dralanor.scratch.core.event;

import app.util.lazy.LazyValue;

/**
 * Base class for a cancellable that is associated to a parent container.
 *
 * @param <ParentType> The type of the parent containing the item.
 */
public abstract class ParentCancellable<ParentType>
        implements Cancellable, Cancellable.Terminable {

    /**
     * Not final because cancel swaps in an empty reference to mark termination.
     */
    private LazyValue<ParentType> reference;

    public ParentCancellable(final ParentType parent) {
        this.reference = new LazyValue<>(parent);
    }

    @Override
    public final void cancel() {
        final ParentType toRelease = this.reference.get();
        // Only the first cancel finds the parent. Clearing the reference makes later calls do
        // nothing and isTerminated return true.
        if (null != toRelease) {
            release(toRelease);
            this.reference = new LazyValue<>(null);
        }
    }

    @Override
    public boolean isTerminated() {
        return this.reference.get() == null;
    }

    /**
     * Releases the parent container on the first cancellation.
     *
     * @param parent The parent container to release.
     */
    protected abstract void release(ParentType parent);
}
