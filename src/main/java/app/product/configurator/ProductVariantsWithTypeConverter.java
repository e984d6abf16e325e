/*
 * Converts ProductVariantsWithType to a JSON object with productType and productVariants keys and
 * back, delegating the type to ProductTypeAdapter and the variants to ProductVariantsConverter.
 * fromMap fills a new MutableProductVariantsWithType through its setters; parse and serialize wrap
 * the static methods for BodySerializer.
 */
package app.product.configurator;

import app.http.BodySerializer;
import app.product3.ProductTypeAdapter;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import util.ModelMapper;

/**
 * Converter for {@link ProductVariantsWithType}.
 */
public class ProductVariantsWithTypeConverter extends BodySerializer<ProductVariantsWithType> {

    public static JsonObject toMap(final ProductVariantsWithType value) {
        return writeTo(value, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject writeTo(final ProductVariantsWithType value, final MutableJsonObject to) {
        // The target is validated before the null check, so even a null value has it checked.
        ModelMapper.validate(to);
        if (value == null) {
            return null;
        }

        to.putObject("productType", ProductTypeAdapter.toDataObject(value.getProductType()));
        // ProductVariantsConverter.toMap returns null for null variants, and that null is handed
        // to putObject.
        to.putObject("productVariants", ProductVariantsConverter.toMap(value.getProductVariants()));
        return to;
    }

    public static ProductVariantsWithType fromMap(final JsonObject from) {
        if (from == null) {
            return null;
        }
        final MutableProductVariantsWithType to = new MutableProductVariantsWithType();

        to.setProductType(ProductTypeAdapter.fromDataObject(from.getObject("productType")));
        to.setProductVariants(ProductVariantsConverter.fromMap(from.getObject("productVariants")));
        return to.self();
    }

    @Override
    public ProductVariantsWithType parse(final JsonValue json) {
        return fromMap(json.asObject());
    }

    @Override
    public String serialize(final ProductVariantsWithType value) {
        return ProductVariantsWithTypeConverter.toMap(value).toString();
    }
}
