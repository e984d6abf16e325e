/*
 * Converts metres to feet, whole inches and an inch fraction rounded to eighths by default, and
 * converts back by summing the parts. For example, 1 m gives 3.2808 ft, which is 3 ft plus 3.371
 * in, and the 0.371 in rounds to 3/8.
 */
package support

import app.project.model.KtFraction
import app.project.model.KtImperialMeasure

/**
 * Only the FEET + INCHES system is in use.
 * Yards, feet and inches are not combined in the format YD.FT.INCH.
 */
object ImperialMeasureConverter {
    private const val INCH_IN_METRES = 0.0254f
    private const val FEET_IN_METRES = 0.3048f
    private const val INCH_IN_FEET = 0.0833f

    fun toImperial(metres: Float) = toImperialWithDenominator(metres, 8)

    fun toImperialWithDenominator(metres: Float, smallestInchFractionDenominator: Int): KtImperialMeasure {
        val totalFeet = metres / FEET_IN_METRES
        var feet = totalFeet.toInt()
        val remainingFeet = totalFeet - feet
        // Because 0.0833 is just under 1/12, a remainder close to a foot can give 12 whole inches;
        // the check below carries these.
        val totalInches = remainingFeet / INCH_IN_FEET
        var inches = totalInches.toInt()
        val remainingInches = totalInches - inches
        var fraction: KtFraction? = toImperialFraction(remainingInches, smallestInchFractionDenominator)
        // A remainder of 0.97 in rounds to 8/8, which halving reduces to 1/1, so it becomes one
        // more whole inch.
        if (fraction != null && fraction.toFloat() == 1f) {
            inches++
            fraction = null
        }
        // Likewise twelve inches, whole or carried, make a foot.
        if (inches == 12) {
            feet++
            inches = 0
        }
        return KtImperialMeasure(feet, inches, fraction)
    }

    private fun toImperialFraction(value: Float, smallestInchFractionDenominator: Int): KtFraction? {
        var denominator = smallestInchFractionDenominator
        // Math.rint rounds to the nearest whole number of eighths (or of the given unit), with
        // ties going to even.
        var numerator = Math.rint((value * smallestInchFractionDenominator).toDouble()).toFloat()
        // Remainders under half a unit round to zero and give no fraction.
        if (numerator == 0f) {
            return null
        }
        // simplify
        while (numerator % 2 == 0f) {
            numerator /= 2f
            denominator /= 2
        }
        return KtFraction(numerator.toInt(), denominator)
    }

    /**
     * With 3 ft 3 3/8 in: 0.9144 + 0.0762 + 0.009525 gives about 1.0001 m.
     */
    fun toMetres(imperialMeasure: KtImperialMeasure): Float =
        0f.let {
            it + imperialMeasure.feet * FEET_IN_METRES
        }.let {
            it + (imperialMeasure.inches * INCH_IN_METRES)
        }.let {
            imperialMeasure.inchFraction?.let { fraction ->
                it + (fraction.toFloat() * INCH_IN_METRES)
            } ?: it
        }


}
