/*
 * Derives spacing, stroke and size values for drawing by multiplying fixed base numbers by a
 * canvas-unit-to-point ratio.
 */
package app.drawing3

class ScaledDimensions(private val drawingCanvasUnitToPointRatio: Float) {
	val ratio: Double
		get() = drawingCanvasUnitToPointRatio.toDouble()
	/**
	 * These vals are computed once when the object is built, so a ratio of 2.0 gives largeSpacing
	 * 48.0 and smallSpacing 12.0.
	 */
	val largeSpacing = 24 * ratio
	val smallSpacing = 6 * ratio
	val wideSpacing = 50 * ratio
	val strokeThin = 5 * ratio
	val mediumSpacing = 40 * ratio
	val paddingSmall = 20 * ratio
	val hairline = 4 * ratio
	val strokeMedium = 5 * ratio
	val strokeFine = 1 * ratio
	val gap = 2 * ratio
	val lineWidth = 1 * ratio
	val labelSize = 15 * ratio
	val strokeWide = 5 * ratio
	val strokeHair = 1 * ratio
	val markerSize = 7 * ratio
	val radius = 10 * ratio
	val arrowSize = 7 * ratio
	val lengthShort = 30 * ratio
	val thinLine = 1 * ratio
	val offset = 15 * ratio
	private val lengthLong = 75 * ratio
	val extent = 75 * ratio
	val maxLength = 100 * ratio
}
