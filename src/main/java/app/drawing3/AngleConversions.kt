/*
 * Converts a radian value to degrees by multiplying by 180 over pi.
 */
package app.drawing3

fun Double.toDegrees() = this * 180 / Math.PI
