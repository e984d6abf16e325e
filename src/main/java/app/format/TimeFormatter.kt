package app.format

import android.annotation.SuppressLint

object TimeFormatter {
    /**
     * Formats time in seconds as minutes and two-digit seconds (M:SS).
     */
    @SuppressLint("DefaultLocale")
    @JvmStatic
    fun formatSeconds(timeInSeconds: Float): String {
        // Fractions are truncated. For example, 125.7 gives 2 and 5, formatted as "2:05".
        val minutes = (timeInSeconds / 60).toInt()
        val seconds = (timeInSeconds % 60).toInt()

        return String.format("%d:%02d", minutes, seconds)
    }
}
