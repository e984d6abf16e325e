/*
 * Works out each wait for RepeatingScheduler so that runs keep a fixed period. consumeReady
 * restarts the window at the current time and computes the wait; markReset, called after a run,
 * records how far past the expected end that run landed.
 */
package timer;

import java.util.concurrent.atomic.AtomicBoolean;

import time.Clock;
import time.TimePoint;
import util.Checks;

class DelayTracker {
    private final Clock clock;

    private final AtomicBoolean ready = new AtomicBoolean(false);

    private long delay;
    private long elapsed;
    private long resetPoint;

    private TimePoint start;
    private TimePoint end;

    DelayTracker(Clock clock) {
        this.clock = Checks.notNull(clock);
        this.delay = 0;
        this.start = TimePoint.ofMillis(clock.now().getTime());
        this.end = TimePoint.ofMillis(clock.now().getTime() + delay);
    }

    private void updateElapsed() {
        elapsed = delay;

        // With a 1000 ms delay, a run 30 ms late gives resetPoint 30 and a 970 ms wait, and a run
        // 20 ms early gives -20 and a 1020 ms wait. A run 1500 ms late exceeds the delay, so the
        // wait stays 1000 and ready is set.
        if ((resetPoint > 0 && resetPoint <= delay) || resetPoint < 0) {
            elapsed = delay - resetPoint;
        } else if (resetPoint > 0) {
            ready.set(true);
        }
        end = start.plus(elapsed);
    }

    long getElapsed() {
        return elapsed;
    }

    void markReset() {
        resetPoint = TimePoint.ofMillis(clock.now().getTime()).minus(end);
    }

    void setDelay(long delay) {
        this.delay = delay;
    }

    boolean consumeReady() {
        start = TimePoint.ofMillis(clock.now().getTime());
        updateElapsed();

        return ready.compareAndSet(true, false);//true替换成false
    }
}
