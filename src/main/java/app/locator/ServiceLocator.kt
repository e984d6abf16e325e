/*
 * Exposes one shared scheduler, created once and read through an atomic holder.
 */
package app.locator

import app.schedule.Scheduler
import app.schedule.TimerScheduler
import app.state.AtomicRef

object ServiceLocator {
    val service: Scheduler
        get() = provider.get()

    private val provider = AtomicRef(TimerScheduler())
}
