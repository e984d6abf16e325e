package app.format;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Writes prices as currency text in the app's locale (e.g. "$12.50") and reads them back.
 */
public class PriceFormatter {

    private NumberFormat currency() {
        return NumberFormat.getCurrencyInstance(Locale.getDefault());
    }

    public String format(double price) {
        return currency().format(price);
    }

    /** The price a text holds, or null when it holds none. */
    public Float parse(String text) {
        if (text == null) return null;
        try {
            return currency().parse(text).floatValue();
        } catch (ParseException e) {
            try {
                return Float.parseFloat(text);
            } catch (NumberFormatException notANumber) {
                return null;
            }
        }
    }
}
