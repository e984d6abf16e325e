/*
 * Builds the app's custom-scheme product URI from a manufacturer id and a product id.
 */
package app.content;

public class ProductLinks {
    public static String productUri(String manufacturerId, String productId) {
        return "schl://products/" + manufacturerId + "/" + productId;
    }
}
