/*
 * Mutable CalculationPrice holding a currency string and a double amount. Its builder wraps one
 * instance, and build returns that instance unchanged. equals and hashCode both use the amount's
 * bit pattern, which keeps them consistent.
 */
package checkout;

public class CalculationPriceData
    implements CalculationPrice
{
    String currencyIso;

    /**
     * Exposed as value() and set through setValue; toString labels it "value".
     */
    double amount;

    /**
     *Use CalculationPriceData.newBuilder() to create instances
     */
    public CalculationPriceData() {
    }

    public static CalculationPriceDataBuilder newBuilder() {
        return new CalculationPriceDataBuilder();
    }

    /**
     * Copy data from an existing instance
     */
    public CalculationPriceData(CalculationPrice calculationPrice) {
        this();
        populateFrom(calculationPrice);
    }

    public static class CalculationPriceDataBuilder {

        private final CalculationPriceData d;

        public CalculationPriceDataBuilder() {
            d = new CalculationPriceData();
        }

        /**
         * Returns the same wrapped instance each time, so later with-calls still change an object
         * already returned.
         */
        public CalculationPriceData build() {
            return d.build();
        }

        /**
         *Copy data from an existing instance
         */
        public CalculationPriceDataBuilder(CalculationPrice calculationPrice) {
            d = new CalculationPriceData(calculationPrice);
        }

        public CalculationPriceDataBuilder withCurrencyIso(String currencyIso) {
            d.setCurrencyIso(currencyIso);
            return this;
        }

        public CalculationPriceDataBuilder withValue(double value) {
            d.setValue(value);
            return this;
        }

    }

    @Override
    public String getCurrencyIso() {
        return currencyIso;
    }

    @Override
    public double value() {
        return amount;
    }

    public CalculationPriceData build() {
        return this;
    }

    public void populateFrom(CalculationPrice calculationPrice) {
        // Copies both fields; a null source throws NullPointerException.
        currencyIso = calculationPrice.getCurrencyIso();
        amount = calculationPrice.value();
    }

    public void setCurrencyIso(String currencyIso) {
        this.currencyIso = currencyIso;
    }

    public void setValue(double value) {
        this.amount = value;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass()!= o.getClass()) {
            return false;
        }
        final CalculationPrice that = (CalculationPrice) o;
        if (getCurrencyIso() == null) {
            if (!(that.getCurrencyIso() == null)) {
                return false;
            }
        } else {
            if (!getCurrencyIso().equals(that.getCurrencyIso())) {
                return false;
            }
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the doubleToLongBits hash below.
        if (Double.compare(value(), that.value()) !=0 ) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 0;
        h = 31*h+ ((getCurrencyIso() == null)?0 :getCurrencyIso().hashCode());
        // Folds the 64-bit pattern into 32 bits by XOR of its high and low halves. For 0.0 the
        // bits are 0, so with a null currency the hash is 0.
        long value = Double.doubleToLongBits(value());
        h = 31*h+( (int)(value ^(value >>> 32)));
        return h;
    }

    @Override
    public String toString() {
        return ((((("CalculationPrice{"+"currencyIso=")+ currencyIso)+", ")+"value=")+ amount)+"}";
    }

}
