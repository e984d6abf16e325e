/*
 * Pairs a numeric measurement with the text shown for it.
 */
package app.rendering.model

data class RenderingLabel(
    val rawValue: Double,
    val formattedValue: String
)
