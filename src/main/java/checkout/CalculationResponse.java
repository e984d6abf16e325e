/*
 * Read-only calculation result: a list of product entries and a token string.
 */
package checkout;

import java.util.List;

public interface CalculationResponse {
    List<ProductEntry> getEntries();

    String getToken();

}
