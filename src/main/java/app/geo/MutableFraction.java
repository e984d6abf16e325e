/*
 * Mutable numerator/denominator pair with a Builder that edits one instance and returns it from
 * build, filling no defaults, so either part may stay null. Copies take both Integer values;
 * equality and hashing use both fields, null matching only null.
 */
package app.geo;

public class MutableFraction extends Fraction {
    Integer numerator;
    Integer denominator;

    /**
     * Package-private; outside the package use builder() or the copy constructor.
     */
    MutableFraction() {
    }

    public MutableFraction(Fraction source) {
        this();
        copyFrom(source);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Integer getDenominator() {
        return denominator;
    }

    @Override
    public Integer getNumerator() {
        return numerator;
    }

    public MutableFraction build() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only exact MutableFraction instances can be equal, and fields are compared rather than
        // values, so 1/2 and 2/4 differ.
        if (o == null || getClass() != o.getClass()) return false;
        Fraction fraction = (Fraction) o;

        if (getNumerator() != null ? !getNumerator().equals(fraction.getNumerator()) : fraction.getNumerator() != null)
            return false;
        return getDenominator() != null ? getDenominator().equals(fraction.getDenominator()) : fraction.getDenominator() == null;
    }

    public void copyFrom(Fraction source) {
        this.numerator = source.getNumerator();
        this.denominator = source.getDenominator();
    }

    public void setDenominator(Integer denominator) {
        this.denominator = denominator;
    }

    public void setNumerator(Integer numerator) {
        this.numerator = numerator;
    }

    @Override
    public int hashCode() {
        // Same two fields as equals, null counting as 0, combined with the usual 31 multiplier.
        int result = getNumerator() != null ? getNumerator().hashCode() : 0;
        result = 31 * result + (getDenominator() != null ? getDenominator().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Fraction{" +
                "numerator=" + this.numerator +
                ", denominator=" + this.denominator +
                '}';
    }

    public static class Builder {
        private final MutableFraction fraction;

        public Builder() {
            this.fraction = new MutableFraction();
        }

        /**
         * Starts from a copy of source, so the source fraction is never edited.
         */
        public Builder(Fraction source) {
            this.fraction = new MutableFraction(source);
        }

        public MutableFraction build() {
            return fraction.build();
        }

        public Builder denominator(Integer denominator) {
            fraction.setDenominator(denominator);
            return this;
        }

        public Builder numerator(Integer numerator) {
            fraction.setNumerator(numerator);
            return this;
        }
    }
}
