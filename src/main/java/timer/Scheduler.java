package timer;

import com.dralanor.scratch.core.event.c_2;

/**
 * The schedulers shown accept schedule only once per instance; repeating needs a new one from a
 * SchedulerFactory.
 */
public interface Scheduler extends c_2 {
    /**
     * Runs given callback after given delay in MS
     */
    void schedule(Callback callback, long delay);

    interface SchedulerFactory {
        Scheduler create();
    }
}
