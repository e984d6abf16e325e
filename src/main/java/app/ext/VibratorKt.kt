/*
 * Fires a one-shot vibration with the given duration and amplitude on a newly started thread for
 * each call, so the caller does not wait on the vibrator.
 */
package app.ext

import android.os.VibrationEffect
import android.os.Vibrator

internal fun Vibrator.vibrateAsync(duration: Long, amplitude: Int) {
    Thread { vibrateOneShot(duration, amplitude) }.start()
}

private fun Vibrator.vibrateOneShot(duration: Long, amplitude: Int) {
    vibrate(VibrationEffect.createOneShot(duration, amplitude))
}
