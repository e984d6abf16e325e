/*
 * Converts project entries to and from JSON objects made by the factory from AppConfiguration, in
 * matching static pairs for lists, single entries and variants. Each to-method has a from-method
 * that reads the same keys. The base product, images and price are handed to BaseProductAdapter,
 * ProductImageConverter and CalculationPriceAdapter. Every method here returns null for a null
 * input, so an absent list, entry or variant goes out and comes back as null.
 */
package checkout;

import app.product.model.ProductImageConverter;

import configuration.AppConfiguration;

import json.JsonArray;
import json.JsonObject;
import json.MutableJsonArray;
import json.MutableJsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON form of project entries, as the cloud project API and the stored estimates keep them:
 * "uid", "quantity", "variant", "baseProduct", "specifications" (label and value) and
 * "showerCable".
 */
public class ProductEntryConverter {

    /**
     * A null list gives null, while an empty list gives an empty array, so the two stay distinct.
     */
    public static JsonArray toArray(List<ProductEntry> entries) {
        if (entries == null) return null;
        MutableJsonArray array = AppConfiguration.getJsonFactory().createArray();
        for (ProductEntry entry : entries) {
            array.addObject(toElement(entry));
        }
        return array;
    }

    /**
     * Reads by index, so the new list has the array's order and size.
     */
    public static List<ProductEntry> fromArray(JsonArray array) {
        if (array == null) return null;
        List<ProductEntry> entries = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            entries.add(fromElement(array.getObject(i)));
        }
        return entries;
    }

    /**
     * Key names here must match fromElement. The entry's "baseProduct" is a nested object, while
     * the variant's "baseProduct" is a plain string, so the two are not interchangeable.
     */
    public static JsonObject toElement(ProductEntry entry) {
        if (entry == null) return null;
        MutableJsonObject json = AppConfiguration.getJsonFactory().createObject();
        json.putString("uid", entry.getUid());
        json.putInt("quantity", entry.getQuantity());
        json.putObject("variant", variantToElement(entry.getVariant()));
        json.putObject("baseProduct", BaseProductAdapter.toElement(entry.getBaseProduct()));
        // The array is always written, and is empty when the entry has no specifications, so a
        // null list comes back from fromElement as an empty list.
        MutableJsonArray specifications = AppConfiguration.getJsonFactory().createArray();
        if (entry.getSpecifications() != null) {
            for (ProductEntry.Specification specification : entry.getSpecifications()) {
                MutableJsonObject spec = AppConfiguration.getJsonFactory().createObject();
                spec.putString("label", specification.getLabel());
                spec.putString("value", specification.value());
                specifications.addObject(spec);
            }
        }
        json.putArray("specifications", specifications);
        json.putBoolean("showerCable", entry.isShowerCable());
        return json;
    }

    public static ProductEntry fromElement(JsonObject json) {
        if (json == null) return null;
        List<ProductEntry.Specification> specifications = new ArrayList<>();
        // A missing specifications array also yields an empty list, never null.
        JsonArray specs = json.getArray("specifications");
        if (specs != null) {
            for (int i = 0; i < specs.size(); i++) {
                JsonObject spec = specs.getObject(i);
                specifications.add(ProductEntryData.SpecificationData.newBuilder()
                        .withLabel(spec.getNullableString("label"))
                        .withValue(spec.getNullableString("value"))
                        .build());
            }
        }
        // Only a stored true sets the shower cable flag; a false or null result of getBoolean
        // gives false.
        return ProductEntryData.newBuilder()
                .withUid(json.getNullableString("uid"))
                .withQuantity(json.getInt("quantity"))
                .withVariant(variantFromElement(json.getObject("variant")))
                .withBaseProduct(BaseProductAdapter.fromElement(json.getObject("baseProduct")))
                .withSpecifications(specifications)
                .withShowerCable(Boolean.TRUE.equals(json.getBoolean("showerCable")))
                .build();
    }

    /**
     * Writes the seven VariantRecord fields; images and price go through their own converters.
     */
    private static JsonObject variantToElement(VariantRecord variant) {
        if (variant == null) return null;
        MutableJsonObject json = AppConfiguration.getJsonFactory().createObject();
        json.putString("baseProduct", variant.getBaseProduct());
        json.putString("code", variant.getCode());
        json.putString("name", variant.getName());
        json.putString("url", variant.getUrl());
        json.putArray("images", ProductImageConverter.toArray(variant.getImages()));
        json.putObject("price", CalculationPriceAdapter.toElement(variant.getPrice()));
        json.putString("shortProductDescription", variant.getShortProductDescription());
        return json;
    }

    /**
     * Reads back the same seven keys that variantToElement writes; a key added to one must be
     * added to the other.
     */
    private static VariantRecord variantFromElement(JsonObject json) {
        if (json == null) return null;
        return VariantRecordData.newBuilder()
                .withBaseProduct(json.getNullableString("baseProduct"))
                .withCode(json.getNullableString("code"))
                .withName(json.getNullableString("name"))
                .withUrl(json.getNullableString("url"))
                .withImages(ProductImageConverter.fromArray(json.getArray("images")))
                .withPrice(CalculationPriceAdapter.fromElement(json.getObject("price")))
                .withShortProductDescription(json.getNullableString("shortProductDescription"))
                .build();
    }
}
