/*
 * Converts product images to and from JSON objects with format, imageType, galleryIndex and url
 * keys. Writing goes through fillMap into containers from AppConfiguration's JSON factory, storing
 * galleryIndex as an integer and the rest as strings. Reading rebuilds one ProductImage per
 * object. parse and serialize offer the same mapping to BodySerializer callers.
 */
package app.product.model;

import configuration.AppConfiguration;

import app.http.BodySerializer;

import util.ModelMapper;

import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductImageConverter extends BodySerializer<ProductImageData> {
    public static JsonArray toArray(List<ProductImageData> list) {
        if(list == null) {
            return null;
        }

        MutableJsonArray result = AppConfiguration.getJsonFactory().createArray();

        for(ProductImageData element : list) {
            result.addObject(toMap(element));
        }

        return result;
    }

    public static JsonObject toMap(ProductImageData value) {
        return fillMap(value, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject fillMap(ProductImageData value, MutableJsonObject result) {
        // prepare runs before the null check; a null value yields null.
        ModelMapper.prepare(result);
        if(value == null) {
            return null;
        }
        result.putString("format", value.getFormat());
        result.putString("imageType", value.getImageType());
        result.putInteger("galleryIndex", value.getGalleryIndex());
        result.putString("url", value.getUrl());

        return result;
    }

    /**
     * Null input gives null; otherwise the result is an unmodifiable list keeping array order.
     */
    public static List<ProductImageData> fromArray(JsonArray valuesArray) {
        if(valuesArray == null) {
            return null;
        }
        List<ProductImageData> result = new ArrayList<>();
        for (int i = 0; i < valuesArray.size(); i++) {
            result.add(fromMap(valuesArray.getObject(i)));
        }

        return Collections.unmodifiableList(result);
    }

    public static ProductImageData fromMap(JsonObject valuesMap) {
        if(valuesMap == null) {
            return null;
        }

        ProductImage result = new ProductImage();
        result.setFormat(valuesMap.getNullableString("format"));
        result.setImageType(valuesMap.getNullableString("imageType"));
        // Read with getInteger, unlike the string fields, which use getNullableString.
        result.setGalleryIndex(valuesMap.getInteger("galleryIndex"));
        result.setUrl(valuesMap.getNullableString("url"));

        // The return value is discarded; result is returned directly.
        result.self();

        return result;
    }

    @Override
    public ProductImageData parse(JsonValue input) {
        return fromMap(input.asObject());
    }

    @Override
    public String serialize(ProductImageData value) {
        return toMap(value).toString();
    }
}
