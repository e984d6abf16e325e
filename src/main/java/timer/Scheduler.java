package timer;

import com.dralanor.scratch.core.event.Cancellable;

/**
 * The schedulers shown accept schedule only once per instance; repeating needs a new one from a
 * SchedulerFactory.
 */
public interface Scheduler extends Cancellable {
    /**
     * Runs given callback after given delay in MS
     */
    void schedule(Callback callback, long delay);

    interface SchedulerFactory {
        Scheduler create();
    }
}
