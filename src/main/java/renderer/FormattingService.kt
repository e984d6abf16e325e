package renderer

/**
 * Formats the plan's lengths (metres) and angles (radians) for labels, supplied by the app.
 */
interface FormattingService {
    fun formatMeasurement(measurement: Double, measurementSystem: String): String

    fun formatAngle(angle: Double): String
}
