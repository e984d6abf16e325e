/*
 * Converts lengths and areas between metres, feet and inches, rounds doubles to a given number of
 * decimal places, and compares doubles either exactly or within a tolerance.
 */
package app.drawing3

import app.drawing2.MeasurementSystem2
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.math.sqrt

object MeasurementConverter {

	/**
	 * Metric values pass through unchanged; otherwise the value is snapped to whole inches and
	 * back, so 1.0 m becomes 39 in and then about 0.9906 m.
	 */
	@JvmStatic
	fun convertToSystem(measurementSystem: String, value: Double): Double =
		if (measurementSystem == MeasurementSystem2.getMetricSystem()) value
		else metresToInches(value).toDouble().let(this::inchesToMetres)

	fun metresToFeet(metres: Double) = metres / 0.3048f

	fun metresToInches(metres: Double) = round(39.37008f * metres, 0).toInt()

	fun feetToMetres(feet: Double) = 0.3048f * feet

	fun inchesToMetres(inches: Double) = 0.0254f * inches

	/**
	 * Scales by ten to the power of places, rounds to the nearest long, then divides back, so
	 * 1.23456789 becomes 1.234568.
	 */
	fun round(value: Double, places: Int = 6): Double {
		val scale = 10.0.pow(places)
		return (value * scale).roundToLong() / scale
	}

	fun squareMetresToSquareFeet(squareMetres: Double): Double =
		squareMetres * (1f / 0.3048f.toDouble().pow(2).toFloat())

	fun hypotenuse(cathetusA: Double, cathetusB: Double) = sqrt(cathetusA.pow(2.0) + cathetusB.pow(2.0))

	/**
	 * compareTo gives a total order, so NaN equals NaN but 0.0 and -0.0 differ.
	 */
	fun isEqual(value1: Double, value2: Double) = value1.compareTo(value2) == 0

	fun isWithin(value1: Double, value2: Double, tolerance: Double = 0.005) = abs(value1 - value2) < tolerance
}
