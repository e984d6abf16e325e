/*
 * Schedules a block after a delay and returns a Cancellable for it.
 */
package app.schedule

import kotlin.time.Duration

interface Scheduler {
    fun schedule(delay: Duration, block: () -> Unit): Cancellable
}
