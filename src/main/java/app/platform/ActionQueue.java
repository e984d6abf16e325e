/*
 * Holds a queue of prioritized runnables and a two-value state that starts as BLOCKED.
 */
package app.platform;

import app.operation.Placeholder;
import app.operation.PrioritizedRunnable;

import java.util.ArrayDeque;
import java.util.Queue;

public class ActionQueue extends Placeholder {
    private final Queue<PrioritizedRunnable> pendingActions = new ArrayDeque<>();
    /**
     * Starts in BLOCKED, one of the two QueueState values.
     */
    private QueueState state = QueueState.BLOCKED;

    public enum QueueState {
        ACTIVE,
        BLOCKED
    }
}
