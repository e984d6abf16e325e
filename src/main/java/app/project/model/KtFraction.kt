/*
 * Holds a fraction as two integers and converts it to a float.
 */
package app.project.model

data class KtFraction(
    val numerator: Int,
    val denominator: Int
) {
    fun toFloat() : Float {
        // A zero denominator returns 0 instead of infinity or NaN, so KtFraction(3, 0) gives 0f.
        if (denominator == 0) return 0f
        return numerator.toFloat()/denominator
    }
}
