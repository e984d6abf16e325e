package app.trace2;

/**
 * Captures the call stack of the current thread.
 */
public interface StackTracer {
    StackFrame[] captureStack();

    interface StackFrame {
        String getDescription();
    }
}
