/*
 * Read-only price: a currency code string and a double amount.
 */
package checkout;

public interface CalculationPrice {
    String getCurrencyIso();

    double value();
}
