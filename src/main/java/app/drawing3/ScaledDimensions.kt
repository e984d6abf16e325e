package app.drawing3

/**
 * Every size is a base value times the ratio, fixed at construction. With ratio 2, largeSpacing is
 * 48.0 and radius is 20.0.
 */
class ScaledDimensions(private val drawingCanvasUnitToPointRatio: Float) {
	val ratio: Double
		get() = drawingCanvasUnitToPointRatio.toDouble()
	val largeSpacing = 24 * ratio.toDouble()
	val smallSpacing = 6 * ratio.toDouble()
	val wideSpacing = 50 * ratio.toDouble()
	val strokeThin = 5 * ratio.toDouble()
	val mediumSpacing = 40 * ratio.toDouble()
	val paddingSmall = 20 * ratio.toDouble()
	val hairline = 4 * ratio.toDouble()
	val strokeMedium = 5 * ratio.toDouble()
	val strokeFine = 1 * ratio.toDouble()
	val gap = 2 * ratio.toDouble()
	val lineWidth = 1 * ratio.toDouble()
	val labelSize = 15 * ratio.toDouble()
	val strokeWide = 5 * ratio.toDouble()
	val strokeHair = 1 * ratio.toDouble()
	val markerSize = 7 * ratio.toDouble()
	val radius = 10 * ratio.toDouble()
	val arrowSize = 7 * ratio.toDouble()
	val lengthShort = 30 * ratio.toDouble()
	val thinLine = 1 * ratio.toDouble()
	val offset = 15 * ratio.toDouble()
	private val lengthLong = 75 * ratio.toDouble()
	val extent = 75 * ratio.toDouble()
	val maxLength = 100 * ratio.toDouble()
}
