package renderer

/**
 * Gives the short haptic feedback on a selection, supplied by the app.
 */
interface VibrationService {
    fun vibrate()
}
