/*
 * Scheduler that runs each block once on its own daemon Timer.
 */
package app.schedule

import kotlin.time.Duration

class TimerScheduler : Scheduler {
    override fun schedule(delay: Duration, block: () -> Unit): Cancellable =
        TimerTaskHandle(delay, repeat = false, block = block)
}
