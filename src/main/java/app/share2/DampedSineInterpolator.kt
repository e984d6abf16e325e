package app.share2

import android.view.animation.Interpolator

/**
 * Damped oscillation: y = -(e^(-time / amplitude) * cos(frequency * time)) + 1
 */
class DampedSineInterpolator(private val amplitude: Double, private val frequency: Double) : Interpolator {

    override fun getInterpolation(time: Float): Float {
        // Amplitude is the decay time constant; with amplitude 1, time 1 gives 1 -
        // cos(frequency)/e.
        return (-1.0 * Math.pow(Math.E, (-time / amplitude)) * Math.cos(frequency * time) + 1).toFloat() // returns 0 at time 0
    }
}
