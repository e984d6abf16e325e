/*
 * Declares a source of a width and a height, both given as doubles.
 */
package app.dialog

interface DimensionsProvider {
    fun width(): Double
    fun height(): Double
}
