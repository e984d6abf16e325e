/*
 * Wraps a TimerTask behind Cancellable; each handle creates its own daemon Timer when constructed.
 */
package app.schedule

import java.util.Timer
import java.util.TimerTask
import kotlin.time.Duration

// Runs the block on a daemon timer, once after the delay or repeatedly at that rate.
class TimerTaskHandle(
    delay: Duration,
    repeat: Boolean,
    block: () -> Unit,
) : Cancellable {

    private val task: TimerTask

    init {
        if (!repeat) {
            task = OneShotTask(block)
            // Delay is truncated to whole milliseconds, so 1.9 ms waits 1 ms; a negative delay
            // makes Timer throw.
            Timer(true).schedule(task, delay.inWholeMilliseconds)
        }
        else {
            task = RepeatingTask(block)
            // The delay also serves as the period, so a zero delay makes scheduleAtFixedRate throw
            // IllegalArgumentException.
            Timer(true).scheduleAtFixedRate(task,
                delay.inWholeMilliseconds,
                delay.inWholeMilliseconds)
        }
    }

    override fun cancel() {
        task.cancel()
    }

    private class OneShotTask(private val block: () -> Unit) : TimerTask() {
        override fun run() = block()
    }

    private class RepeatingTask(private val block: () -> Unit) : TimerTask() {
        override fun run() = block()
    }
}
