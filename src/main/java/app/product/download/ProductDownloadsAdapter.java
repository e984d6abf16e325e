/*
 * Maps ProductDownloads to and from a JSON object that holds five arrays, one per category, and
 * hands each array to ProductDownloadFileAdapter. Writing and reading use the same five keys.
 * Reading always yields a ProductDownloadsData, whose lists come from fromJsonArray and are
 * unmodifiable when present.
 */
package app.product.download;

import app.http.BodySerializer;
import configuration.AppConfiguration;

import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

import util.ModelMapper;

public class ProductDownloadsAdapter extends BodySerializer<ProductDownloads> {
    public static JsonObject toJson(ProductDownloads value) {
        return writeJson(value, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject writeJson(ProductDownloads value, MutableJsonObject jsonObject) {
        ModelMapper.validate(jsonObject);

        // A null value returns null; a null category list is passed on as a null array for that
        // key.
        if (value == null) return null;

        jsonObject.putArray("articles", ProductDownloadFileAdapter.toJsonArray(value.getArticles()));
        jsonObject.putArray("brochures", ProductDownloadFileAdapter.toJsonArray(value.getBrochures()));
        jsonObject.putArray("datasheets", ProductDownloadFileAdapter.toJsonArray(value.getDatasheets()));
        jsonObject.putArray("handbooks", ProductDownloadFileAdapter.toJsonArray(value.getHandbooks()));
        jsonObject.putArray("warranties", ProductDownloadFileAdapter.toJsonArray(value.getWarranties()));
        return jsonObject;
    }

    public static ProductDownloads fromJson(JsonObject jsonObject) {
        // A null object yields null. Each category is read on its own, so a null array leaves only
        // that list null.
        if (jsonObject == null) return null;

        ProductDownloadsData productDownloadsData = new ProductDownloadsData();
        productDownloadsData.setArticles(ProductDownloadFileAdapter.fromJsonArray(
          jsonObject.getArray("articles")));
        productDownloadsData.setBrochures(ProductDownloadFileAdapter.fromJsonArray(
          jsonObject.getArray("brochures")));
        productDownloadsData.setDatasheets(ProductDownloadFileAdapter.fromJsonArray(
          jsonObject.getArray("datasheets")));
        productDownloadsData.setHandbooks(ProductDownloadFileAdapter.fromJsonArray(
          jsonObject.getArray("handbooks")));
        productDownloadsData.setWarranties(ProductDownloadFileAdapter.fromJsonArray(
          jsonObject.getArray("warranties")));
        // The setters keep the lists as given, so the result holds the unmodifiable lists from
        // fromJsonArray.
        return productDownloadsData.build();
    }

    @Override
    public ProductDownloads parse(JsonValue input) {
        return fromJson(input.asObject());
    }

    @Override
    public String serialize(ProductDownloads input) {
        return toJson(input).toString();
    }
}
