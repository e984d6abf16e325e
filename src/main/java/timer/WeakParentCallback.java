package timer;

import app.util.lazy.LazyValue;

/**
 * A callback that runs with its parent.
 * <p>
 * {@link #runWithParent(Object)} will not be invoked if parent is not found.
 *
 * @param <ParentType> the type of the parent
 */
public abstract class WeakParentCallback<ParentType> implements Callback {
    private final LazyValue<ParentType> parent;

    public WeakParentCallback(ParentType parent) {
        this.parent = new LazyValue<>(parent);
    }

    @Override
    public final void run() {
        // runWithParent is skipped entirely when the stored parent resolves to null.
        ParentType parent = this.parent.get();
        if (parent != null) {
            runWithParent(parent);
        }
    }

    protected abstract void runWithParent(ParentType parent);
}
