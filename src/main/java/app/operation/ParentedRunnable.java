package app.operation;

import app.util.lazy.LazyValue;

/**
 * Wrap a runnable with a parent object reference that live as long as the future, so if is
 * released, run does nothing.
 *
 * Subclasses should implements {@link #onParentAvailable(Object)} instead of {@link #run()}
 */
public abstract class ParentedRunnable<ParentType> extends AbstractPrioritizedRunnable {
    private final LazyValue<ParentType> parentRef;

    public ParentedRunnable(ParentType parent) {
        // Defaults to NORMAL priority.
        this(Priority.NORMAL, parent);
    }

    public ParentedRunnable(Priority priority, ParentType parent) {
        super(priority);
        this.parentRef = new LazyValue<ParentType>(parent);
    }

    @Override
    public final void run() {
        // The parent is read at run time. When the reference yields null, onParentAvailable is
        // skipped and the run does nothing.
        final ParentType parent = parentRef.get();
        if (parent != null) {
            onParentAvailable(parent);
        }
    }
    protected abstract void onParentAvailable(ParentType parent);
}
