/*
 * Converts a Product to and from a JSON object whose only key, "products", holds an array of
 * summaries handled by ProductSummarySerializer. serialize and parse wrap toJson and readProduct,
 * which pass each summary to that serializer.
 */
package app.product3;

import app.http.BodySerializer;

import util.Preconditions;

import configuration.AppConfiguration;

import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

public class ProductCatalogSerializer extends BodySerializer<Product> {

    public static JsonObject toJson(Product product) {
        return writeProduct(product, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject writeProduct(Product product, MutableJsonObject result) {
        Preconditions.checkNotNull(result);
        // A null product returns null rather than the passed object, and that object is left
        // unchanged.
        if (product == null) return null;
        result.putArray("products", ProductSummarySerializer.toJsonArray(product.getProductSummaries()));
        return result;
    }

    public static Product readProduct(JsonObject object) {
        if (object == null) return null;
        ProductBuilder product = new ProductBuilder();
        product.setProductSummaries(ProductSummarySerializer.readSummaries(object.getArray("products")));
        // finish is called before the builder is returned as the Product.
        product.finish();
        return product;
    }

    @Override
    public Product parse(JsonValue value) {
        return readProduct(value.asObject());
    }

    @Override
    public String serialize(Product product) {
        return toJson(product).toString();
    }
}
