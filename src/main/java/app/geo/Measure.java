/*
 * Abstract length as whole feet, whole inches and a fraction of an inch.
 */
package app.geo;

public abstract class Measure {
    public abstract Integer getFeet();

    public abstract Integer getInches();

    public abstract Fraction getInchFraction();
}
