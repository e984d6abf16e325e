/*
 * Stores a length as whole feet and inches plus an optional inch fraction, e.g. 5 ft 3 1/2 in.
 */
package app.project.model

data class KtImperialMeasure(
    val feet: Int,
    val inches: Int,
    val inchFraction: KtFraction?
)
