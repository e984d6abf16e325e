/*
 * Converts ProductDownloadSource to and from a JSON object with a single "downloads" member, and
 * hands the nested object to ProductDownloadsAdapter. parse and serialize adapt these static
 * helpers to BodySerializer.
 */
package app.product.download;

import app.http.BodySerializer;
import configuration.AppConfiguration;

import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

import util.ModelMapper;

public class ProductDownloadDataAdapter extends BodySerializer<ProductDownloadSource> {
    public static JsonObject toJson(ProductDownloadSource value) {
        return writeJson(value, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject writeJson(ProductDownloadSource value, MutableJsonObject jsonObject) {
        ModelMapper.validate(jsonObject);

        // A null value yields null and not an empty object, after the target object has been
        // validated.
        if (value == null) return null;

        jsonObject.putObject("downloads", ProductDownloadsAdapter.toJson(value.getDownloads()));
        return jsonObject;
    }

    public static ProductDownloadSource fromJson(JsonObject jsonObject) {
        if (jsonObject == null) return null;

        // The result is always a ProductDownloadData, whose downloads are null when the nested
        // lookup gives null.
        ProductDownloadData productDownloadData = new ProductDownloadData();
        productDownloadData.setDownloads(ProductDownloadsAdapter.fromJson(
          jsonObject.getObject("downloads")));
        return productDownloadData.build();
    }

    @Override
    public ProductDownloadSource parse(JsonValue input) {
        return fromJson(input.asObject());
    }

    @Override
    public String serialize(ProductDownloadSource input) {
        return toJson(input).toString();
    }
}
