package app.drawing2

/**
 * The measurement system the plan model computes in. Plans keep their lengths in metres.
 */
object MeasurementSettings {
    fun measurementSystem(): String = MeasurementSystem2.getMetricSystem()
}
