/*
 * Base for prioritized runnables that stores a priority fixed at construction, rejects a null one,
 * and returns it unchanged.
 */
package app.operation;

import util.Preconditions;

public abstract class AbstractPrioritizedRunnable implements PrioritizedRunnable {
    private final Priority priority;

    public AbstractPrioritizedRunnable(Priority priority) {
        Preconditions.checkNotNull(priority);
        this.priority = priority;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }
}
