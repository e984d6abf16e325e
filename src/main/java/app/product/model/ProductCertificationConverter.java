/*
 * Converts certifications between entry objects and JSON objects with title and url keys. toArray
 * and toMap create containers from AppConfiguration's JSON factory and fill them through fillMap.
 * fromArray and fromMap rebuild ProductCertification objects, and parse and serialize wrap these
 * for BodySerializer use. ProductCertificationGroupConverter uses toArray and fromArray for its
 * nested list.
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

public class ProductCertificationConverter extends BodySerializer<ProductCertificationEntry> {
    public static JsonArray toArray(List<ProductCertificationEntry> list) {
        if(list == null) {
            return null;
        }

        MutableJsonArray result = AppConfiguration.getJsonFactory().createArray();

        for(ProductCertificationEntry element : list) {
            result.addObject(toMap(element));
        }

        return result;
    }

    public static JsonObject toMap(ProductCertificationEntry value) {
        return fillMap(value, AppConfiguration.getJsonFactory().createObject());
    }

    /**
     * ModelMapper.prepare is applied before the null check; a null value yields null rather than
     * an empty object.
     */
    public static JsonObject fillMap(ProductCertificationEntry value, MutableJsonObject result) {
        ModelMapper.prepare(result);
        if(value == null) {
            return null;
        }
        result.putString("title", value.getTitle());
        result.putString("url", value.getUrl());

        return result;
    }

    /**
     * Null input gives null. Otherwise the list keeps array order and is unmodifiable, so callers
     * that need to add entries must copy it first.
     */
    public static List<ProductCertificationEntry> fromArray(JsonArray valuesArray) {
        if(valuesArray == null) {
            return null;
        }
        List<ProductCertificationEntry> result = new ArrayList<>();
        for (int i = 0; i < valuesArray.size(); i++) {
            result.add(fromMap(valuesArray.getObject(i)));
        }

        return Collections.unmodifiableList(result);
    }

    public static ProductCertificationEntry fromMap(JsonObject valuesMap) {
        if(valuesMap == null) {
            return null;
        }

        ProductCertification result = new ProductCertification();
        // A missing key leaves title or url null.
        result.setTitle(valuesMap.getNullableString("title"));
        result.setUrl(valuesMap.getNullableString("url"));

        // The return value is discarded; result itself is returned below.
        result.self();

        return result;
    }

    @Override
    public ProductCertificationEntry parse(JsonValue input) {
        return fromMap(input.asObject());
    }

    @Override
    public String serialize(ProductCertificationEntry value) {
        return toMap(value).toString();
    }
}
