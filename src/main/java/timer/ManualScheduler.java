/*
 * Scheduler driven by hand: it records the callback and delay, and runs the callback only when
 * execute is called. It also runs the callback at once when runImmediately is set or the delay is
 * zero or negative. schedule moves the state from STALE to RUNNING; execute then moves it to
 * COMPLETED, and cancel moves it to CANCELLED. The factory copies its runImmediately flag onto
 * each scheduler it makes and keeps a list of them so they can be reached and fired later.
 */
package timer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import time.Clock;
import time.ManualClock;
import util.Checks;

public class ManualScheduler implements Scheduler {
    private final Clock clock;
    public ScheduleState state = ScheduleState.STALE;

    public AtomicBoolean scheduled = new AtomicBoolean();
    public Long delayMs;
    public Callback callback;

    public int cancelCount;

    public boolean runImmediately;
    private long scheduledAt;

    public ManualScheduler(Clock clock) {
        this.clock = clock;
    }

    @Override
    public void cancel() {
        cancelCount++;
        // A completed schedule stays COMPLETED, while cancelCount still counts every call.
        if (state != ScheduleState.COMPLETED) {
            state = ScheduleState.CANCELLED;
        }
    }

    public void execute() {
        if (state != ScheduleState.CANCELLED) {
            // The check fails unless schedule has run and nothing has completed it, so calling
            // execute twice, or before schedule, trips it.
            Checks.isTrueWithMessage(state == ScheduleState.RUNNING, String.format("Expected state: [%s], Current State: [%s]", ScheduleState.RUNNING, state));
            // The state becomes COMPLETED before the callback runs, so a cancel from inside the
            // callback leaves it COMPLETED.
            state = ScheduleState.COMPLETED;
            callback.run();
        }
    }

    @Override
    public void schedule(Callback callback, long delayMs) {
        // The atomic flag makes schedule single-use for each instance, even across threads.
        if (!this.scheduled.compareAndSet(false, true)) {
            throw new RuntimeException("Can only invoke schedule() method once");
        }

        this.callback = callback;
        this.delayMs = delayMs;
        this.state = ScheduleState.RUNNING;
        this.scheduledAt = clock.now().getTime();

        if (runImmediately || delayMs <= 0) {
            execute();
        }
    }

    public static class ManualSchedulerFactory implements SchedulerFactory {
        private final ManualClock clock;
        public boolean runImmediately;
        public List<ManualScheduler> schedulers = Collections.emptyList();

        public ManualSchedulerFactory() {
            this(new ManualClock());
        }

        public ManualSchedulerFactory(ManualClock testClock) {
            this.clock = testClock;
        }

        @Override
        public Scheduler create() {
            ManualScheduler manualScheduler = new ManualScheduler(clock);
            manualScheduler.runImmediately = runImmediately;

            // The list starts as an immutable empty list, and each create replaces it with a new
            // copy, so a list obtained earlier does not change.
            List<ManualScheduler> newSchedulers = new ArrayList<>(schedulers);
            newSchedulers.add(manualScheduler);
            schedulers = newSchedulers;

            return manualScheduler;
        }
    }

    public enum ScheduleState {
        STALE,
        RUNNING,
        CANCELLED,
        COMPLETED,
    }
}
