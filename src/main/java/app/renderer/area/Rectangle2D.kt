package app.renderer.area

/**
 * Axis-aligned bounds of an area.
 */
data class Rectangle2D(val x: Double, val y: Double, val width: Double, val height: Double)
