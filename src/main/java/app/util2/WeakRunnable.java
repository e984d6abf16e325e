package app.util2;

import app.util.lazy.LazyValue;

/**
 * Runs onParentAvailable with the parent held in parentRef, and does nothing when get returns
 * null.
 */
public abstract class WeakRunnable<ParentType> implements Runnable {

    private final LazyValue<ParentType> parentRef;

    public WeakRunnable(final ParentType parent) {
        parentRef = new LazyValue<>(parent);
    }

    @Override
    public void run() {
        final ParentType parent = parentRef.get();
        // the parent may no longer be available when the task runs
        if (parent != null) {
            onParentAvailable(parent);
        }
    }

    protected abstract void onParentAvailable(ParentType parent);
}
