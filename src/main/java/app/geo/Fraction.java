/*
 * Abstract integer fraction; toFloat gives 0 for a zero denominator, and 3/4 gives 0.75.
 */
package app.geo;

public abstract class Fraction {
    public abstract Integer getNumerator();

    public abstract Integer getDenominator();

    public float toFloat() {
        return getDenominator() == 0 ? 0.0f : ((float) getNumerator() / (float) getDenominator());
    }
}
