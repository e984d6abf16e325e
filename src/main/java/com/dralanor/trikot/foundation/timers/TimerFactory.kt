package com.dralanor.trikot.foundation.timers

import android.os.Handler
import android.os.Looper
import kotlin.time.Duration

/** Makes the timers: [single] runs the block once after the delay, unless cancelled before. */
interface TimerFactory {
    fun single(delay: Duration, block: () -> Unit): Timer
}

/** Timers on the main thread's looper. */
class MainThreadTimerFactory : TimerFactory {
    private val handler = Handler(Looper.getMainLooper())

    override fun single(delay: Duration, block: () -> Unit): Timer {
        val run = Runnable { block() }
        handler.postDelayed(run, delay.inWholeMilliseconds)
        return object : Timer {
            override fun cancel() {
                handler.removeCallbacks(run)
            }
        }
    }
}
