/*
 * Maps ProductDownloadFileInfo to and from JSON objects with "fileName" and "url" string members,
 * and lists of them to and from JSON arrays. Writing fills a new object from the configured JSON
 * factory, and reading always builds ProductDownloadFile instances.
 */
package app.product.download;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;

import util.ModelMapper;

public class ProductDownloadFileAdapter extends BodySerializer<ProductDownloadFileInfo> {
    public static JsonArray toJsonArray(List<ProductDownloadFileInfo> items) {
        // A null list gives a null array, not an empty one; items are written in list order.
        if (items == null) return null;

        MutableJsonArray jsonItems = AppConfiguration.getJsonFactory().createArray();
        for (ProductDownloadFileInfo p : items) jsonItems.addObject(toJson(p));

        return jsonItems;
    }

    public static JsonObject toJson(ProductDownloadFileInfo value) {
        return writeJson(value, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject writeJson(ProductDownloadFileInfo value, MutableJsonObject jsonObject) {
        ModelMapper.validate(jsonObject);

        // A null value returns null instead of the passed object.
        if (value == null) return null;

        jsonObject.putString("fileName", value.getFileName());
        jsonObject.putString("url", value.getUrl());
        return jsonObject;
    }

    public static List<ProductDownloadFileInfo> fromJsonArray(JsonArray array) {
        if (array == null) return null;

        List<ProductDownloadFileInfo> downloadFileInfos = new ArrayList<>();
        // Reads by index, so element order is kept; each element goes through fromJson.
        for (int i = 0; i < array.size(); i++) downloadFileInfos.add(fromJson(array.getObject(i)));

        // The returned list is unmodifiable, so callers that need to add or remove files must copy
        // it first.
        return Collections.unmodifiableList(downloadFileInfos);
    }

    public static ProductDownloadFileInfo fromJson(JsonObject jsonObject) {
        if (jsonObject == null) return null;

        ProductDownloadFile productDownloadFile = new ProductDownloadFile();
        // Both fields are read with getNullableString and may end up null.
        productDownloadFile.setFileName(jsonObject.getNullableString("fileName"));
        productDownloadFile.setUrl(jsonObject.getNullableString("url"));
        return productDownloadFile.build();
    }

    @Override
    public ProductDownloadFileInfo parse(JsonValue input) {
        return fromJson(input.asObject());
    }

    @Override
    public String serialize(ProductDownloadFileInfo input) {
        return toJson(input).toString();
    }
}
