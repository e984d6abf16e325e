/*
 * Turns angles, plain numbers and lengths in metres into display strings, and parses text back
 * into a nullable Float.
 */
package app.project.bridge

import com.solvodex.app.renderer.model.MeasurementSystem

interface MeasurementFormatter {
    fun formatAngle(angle: Double): String
    fun parseMeasurement(value: String?): Float?
    fun formatValue(value: Double, floatingNumberCount: Int): String
    fun formatLength(metres: Float, measurementSystem: MeasurementSystem): String
}
