/*
 * Runs a callback once after a delay using java.util.Timer. The timer thread only hands the work
 * to the SerialDelegate queue, and the callback itself runs from that queue as a NORMAL-priority
 * task. All schedulers made by one factory share that factory's single daemon Timer thread.
 * Cancelling clears the task's callback and queue references, so a firing that is already queued
 * finds no callback and does nothing.
 */
package timer;

import app.operation.ImmediateQueue;
import app.operation.PrioritizedRunnable;
import app.operation.SerialDelegate;
import app.operation.TaskQueue;

import java.util.Timer;
import java.util.TimerTask;

public class TimerScheduler implements Scheduler {

    private final Timer timer;
    private final SerialDelegate clock;

    private TimerTaskAdapter task;

    protected TimerScheduler(Timer timer, SerialDelegate clock) {
        this.timer = timer;
        this.clock = clock;
    }

    @Override
    public synchronized void cancel() {
        // Before schedule there is no task, so cancel does nothing and a later schedule still goes
        // ahead.
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public synchronized void schedule(Callback callback, long delayMs) {
        // Single use: a second schedule throws, even after cancel, because the cancelled task
        // stays assigned.
        if (task != null) {
            throw new IllegalStateException("You can only schedule a timer once");
        }

        task = new TimerTaskAdapter(callback, clock);
        timer.schedule(task, delayMs);
    }

    private static class TimerTaskAdapter extends TimerTask {
        /**
         * Volatile, so the nulls written by cancel on one thread are seen by the timer thread and
         * the queue.
         */
        private volatile Callback callback;
        private volatile SerialDelegate clock;

        private TimerTaskAdapter(Callback callback, SerialDelegate clock) {
            this.callback = callback;
            this.clock = clock;
        }

        private void dispatch() {
            // A null delegate means cancel already ran, so nothing is queued.
            TaskQueue queue = clock;
            if (queue == null) {
                return;
            }

            queue.submit2(new PrioritizedRunnable() {
                @Override
                public Priority getPriority() {
                    return Priority.NORMAL;
                }

                @Override
                public void run() {
                    TimerTaskAdapter.this.invoke();
                }
            });
        }

        void invoke() {
            // Read once into a local, so a cancel between the null check and the call cannot cause
            // a null dereference.
            Callback callback = this.callback;
            if (callback != null) {
                callback.run();
            }
        }

        @Override
        public boolean cancel() {
            this.callback = null;
            this.clock = null;
            return super.cancel();
        }

        @Override
        public void run() {
            dispatch();
        }
    }

    public static class TimerSchedulerFactory implements SchedulerFactory {
        /**
         * The true argument makes the timer thread a daemon, so it does not keep the JVM alive.
         */
        protected final Timer timer = new Timer("SCRATCHTimer", true);
        protected final SerialDelegate clock;

        public TimerSchedulerFactory(SerialDelegate clock) {
            this.clock = ImmediateQueue.orImmediate(clock);
        }

        @Override
        public Scheduler create() {
            return new TimerScheduler(timer, clock);
        }
    }
}
