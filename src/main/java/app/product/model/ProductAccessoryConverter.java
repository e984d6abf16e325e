/*
 * Maps accessory records to and from JSON objects, storing the image URL under the key imgURL and
 * the other four fields under their own names. toArray and toMap build fresh containers from
 * AppConfiguration's JSON factory and delegate to fillMap. fromMap goes the other way, and parse
 * and serialize expose both directions as a BodySerializer.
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

import java.util.List;

public class ProductAccessoryConverter extends BodySerializer<AccessoryRecord> {
    /**
     * A null list gives null, not an empty array; elements are converted in list order.
     */
    public static JsonArray toArray(List<AccessoryRecord> list) {
        if(list == null) {
            return null;
        }

        MutableJsonArray result = AppConfiguration.getJsonFactory().createArray();

        for(AccessoryRecord element : list) {
            result.addObject(toMap(element));
        }

        return result;
    }

    public static JsonObject toMap(AccessoryRecord value) {
        return fillMap(value, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject fillMap(AccessoryRecord value, MutableJsonObject result) {
        // prepare runs on the target object even when value is null, and in that case null is
        // returned.
        ModelMapper.prepare(result);
        if(value == null) {
            return null;
        }

        result.putString("imgURL", value.getImageUrl());
        result.putString("link", value.getLink());
        result.putString("name", value.getName());
        result.putString("baseProductCode", value.getBaseProductCode());
        result.putString("productTypeCode", value.getProductTypeCode());

        return result;
    }

    public static AccessoryRecord fromMap(JsonObject valuesMap) {
        if(valuesMap == null) {
            return null;
        }

        // Every key is read as nullable, so an absent key leaves the matching field null.
        ProductAccessory result = new ProductAccessory();
        result.setImageUrl(valuesMap.getNullableString("imgURL"));
        result.setLink(valuesMap.getNullableString("link"));
        result.setName(valuesMap.getNullableString("name"));
        result.setBaseProductCode(valuesMap.getNullableString("baseProductCode"));
        result.setProductTypeCode(valuesMap.getNullableString("productTypeCode"));

        // copy() returns the same instance, so the caller gets the object just filled.
        return result.copy();
    }

    @Override
    public AccessoryRecord parse(JsonValue input) {
        return fromMap(input.asObject());
    }

    @Override
    public String serialize(AccessoryRecord value) {
        return toMap(value).toString();
    }
}
