/*
 * Repeats a callback at a fixed period by chaining one-shot Schedulers from the factory. Each
 * one-shot run invokes the callback, tells DelayTracker when it happened, and schedules the next
 * one-shot with the wait the tracker computes. currentScheduler holds the pending one-shot. cancel
 * sets a flag and cancels that one-shot, and the flag is checked again inside the one-shot and
 * after each schedule call, so a cancel that lands mid-scheduling still stops the chain. schedule
 * may be called only once.
 */
package timer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.events3.CancelUtil;
import time.Clock;
import time.RealClock;
import util.Checks;

public class RepeatingScheduler implements Scheduler {

    private final DelayTracker delayTracker;

    private final AtomicBoolean started = new AtomicBoolean();
    private final AtomicBoolean cancelled = new AtomicBoolean();

    private final AtomicReference<Scheduler> currentScheduler = new AtomicReference<>(null);

    private final SchedulerFactory factory;

    private Callback callback;

    public RepeatingScheduler(SchedulerFactory factory) {
        this(factory, new RealClock());
    }

    public RepeatingScheduler(SchedulerFactory factory, Clock clock) {
        this.factory = Checks.notNull(factory);
        this.delayTracker = new DelayTracker(Checks.notNull(clock));
    }

    private void scheduleNext() {
        // When the previous run landed more than a full period late, the tracker reports ready and
        // the callback runs at once, before the next wait.
        if (delayTracker.consumeReady()) {
            callback.run();
        }

        Scheduler scheduler = factory.create();
        // This check holds only when no one-shot is pending, which is why the callback clears
        // currentScheduler before it recurses.
        Checks.isTrue(currentScheduler.getAndSet(scheduler) == null);
        scheduler.schedule(new Callback() {
            @Override
            public void run() {
                if (cancelled.get()) {
                    clearScheduler();
                } else {
                    callback.run();

                    // Must be cleared before scheduleNext, whose check requires an empty slot.
                    currentScheduler.set(null);
                    delayTracker.markReset();

                    scheduleNext();
                }
            }
        }, delayTracker.getElapsed());

        // Covers a cancel that arrived while the one-shot was being created or scheduled.
        if (cancelled.get()) {
            clearScheduler();
        }
    }

    @Override
    public void cancel() {
        cancelled.set(true);
        clearScheduler();
    }

    /**
     * Runs the given callback repeatedly, every given number of ms.
     *
     * @param callback   runnable
     * @param everyNDelay delay in ms between two runs
     */
    @Override
    public void schedule(Callback callback, long everyNDelay) {
        Checks.notNull(callback);
        Checks.isTrue(everyNDelay >= 0);
        if (!started.compareAndSet(false, true)) {
            throw new RuntimeException("Cannot start timer twice. Hint: timer interval is " + everyNDelay + "ms");
        }

        this.callback = callback;

        delayTracker.setDelay(everyNDelay);
        scheduleNext();
    }

    /**
     * Takes the pending one-shot and empties the slot in one atomic step, so concurrent clears
     * cannot both cancel the same one-shot.
     */
    public void clearScheduler() {
        Scheduler scheduler = currentScheduler.getAndSet(null);
        CancelUtil.cancelSafely(scheduler);
    }
}
