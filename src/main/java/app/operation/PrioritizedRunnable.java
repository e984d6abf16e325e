/*
 * A runnable unit of work that reports a normal or a background priority.
 */
package app.operation;

public interface PrioritizedRunnable {
    enum Priority {
        NORMAL,
        BACKGROUND

    }

    Priority getPriority();
    void run();
}
