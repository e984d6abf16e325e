/*
 * Turns loading events into vibration cues: single pulses on hide and retry, and timed patterns on
 * show and error.
 */
package app.platform

import android.content.Context
import android.os.Handler
import android.os.Vibrator

import app.ext.vibrateAsync

import platform.LoadingListener

class HapticVibrator(context: Context) : LoadingListener {
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    @Suppress("SameParameterValue")
    private fun playPattern(timings: LongArray, delays: LongArray, amplitudes: IntArray) {
        // The three arrays are read by shared index, and any length mismatch plays nothing.
        if (timings.size != delays.size || delays.size != amplitudes.size) return

        // Handler() uses the calling thread's looper, so callers need one.
        val handler = Handler()
        for (count in 0..<timings.size) {
            // Each delay counts from this call, not from the previous pulse. For example, onShow
            // plays 20 ms at 255 at once, then 10 ms at 100 after 180 ms.
            handler.postDelayed(
                {
                    vibrator.vibrateAsync(
                        timings[count],
                        amplitudes[count]
                    )
                },
                delays[count]
            )
        }
    }

    override fun onShow() {
        playPattern(
            timings = longArrayOf(20, 10),
            delays = longArrayOf(0, 180),
            amplitudes = intArrayOf(255, 100)
        )
    }

    override fun onHide() {
        vibrator.vibrateAsync(duration = 10, amplitude = 100)
    }

    override fun onRetry() {
        vibrator.vibrateAsync(duration = 10, amplitude = 255)
    }

    override fun onError() {
        playPattern(
            timings = longArrayOf(20, 20, 20),
            delays = longArrayOf(0, 100, 225),
            amplitudes = intArrayOf(100, 100, 255)
        )
    }
}
