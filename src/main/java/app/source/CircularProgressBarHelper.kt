/*
 * Shows a signed value on a CircularProgressBar with a maximum of 360. The sign picks the
 * direction and the magnitude is the progress, so -90 fills a quarter turn to the left, and 0
 * counts as rightward.
 */
package app.source

import com.mikhaellopez.circularprogressbar.CircularProgressBar
import kotlin.jvm.JvmStatic
import kotlin.math.abs

object CircularProgressBarHelper {
    @JvmStatic
    fun setProgressWithDirection(
        circularProgressBar: CircularProgressBar,
        value: Int
    ) {
        val direction = when {
            value >= 0 -> CircularProgressBar.ProgressDirection.TO_RIGHT
            else -> CircularProgressBar.ProgressDirection.TO_LEFT
        }

        circularProgressBar.apply {
            progressDirection = direction
            progressMax = 360f
            progress = abs(value.toFloat())
        }
    }
}
