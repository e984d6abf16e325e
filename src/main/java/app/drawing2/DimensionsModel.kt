package app.drawing2

/**
 * An object's size: width and length in the unit of the system it belongs to.
 */
data class DimensionsModel(val width: Double, val length: Double)
