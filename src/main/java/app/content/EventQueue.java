/*
 * Buffers runnables in arrival order and forwards them to a target sink only while the queue is
 * ACTIVE. It starts BLOCKED. Calling setState(ACTIVE) flushes the backlog, and while the queue
 * stays active each submitted runnable is forwarded at once.
 */
package app.content;

import app.operation.PrioritizedRunnable;

import java.util.ArrayDeque;
import java.util.Queue;

public class EventQueue implements EventSink {
    private final Queue<PrioritizedRunnable> events = new ArrayDeque();
    private final EventSink target;
    private QueueState state;

    public EventQueue(EventSink target) {
        this.target = target;
        this.state = QueueState.BLOCKED;
    }

    // Forwards queued events to the target for as long as the queue is active.
    private void drain() {
        // Both callers of drain are synchronized, so draining runs under the queue's lock.
        if (this.state == QueueState.ACTIVE && !this.events.isEmpty()) {
            this.target.submit2(this.events.poll());
            drain();
        }
    }

    @Override
    public boolean isSerial() {
        return true;
    }

    @Override
    public synchronized void submit2(PrioritizedRunnable once) {
        this.events.add(once);
        drain();
    }

    public synchronized void setState(QueueState state2) {
        this.state = state2;
        drain();
    }

    public enum QueueState {
        ACTIVE,
        BLOCKED
    }
}
