/*
 * Converts certification groups to and from JSON objects with a header string and a certifications
 * array. Each nested certification is delegated to ProductCertificationConverter. Writing goes
 * through toArray or toMap and fillMap into factory-created containers. Reading goes through
 * fromArray or fromMap, which builds a ProductCertificationGroup and then applies its defaults.
 * parse and serialize expose the same mapping as a BodySerializer.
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

public class ProductCertificationGroupConverter extends BodySerializer<ProductCertificationGroupEntry> {
    public static JsonArray toArray(List<ProductCertificationGroupEntry> list) {
        if(list == null) {
            return null;
        }

        MutableJsonArray result = AppConfiguration.getJsonFactory().createArray();

        for(ProductCertificationGroupEntry element : list) {
            result.addObject(toMap(element));
        }

        return result;
    }

    public static JsonObject toMap(ProductCertificationGroupEntry value) {
        return fillMap(value, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject fillMap(ProductCertificationGroupEntry value, MutableJsonObject result) {
        ModelMapper.prepare(result);
        if(value == null) {
            return null;
        }
        result.putString("header", value.getHeader());
        // A null certifications list is passed on as a null array, since
        // ProductCertificationConverter.toArray returns null for null.
        result.putArray("certifications", ProductCertificationConverter.toArray(value.getCertifications()));

        return result;
    }

    /**
     * Null input gives null; otherwise the result is an unmodifiable list in array order.
     */
    public static List<ProductCertificationGroupEntry> fromArray(JsonArray valuesArray) {
        if(valuesArray == null) {
            return null;
        }
        List<ProductCertificationGroupEntry> result = new ArrayList<>();
        for (int i = 0; i < valuesArray.size(); i++) {
            result.add(fromMap(valuesArray.getObject(i)));
        }

        return Collections.unmodifiableList(result);
    }

    public static ProductCertificationGroupEntry fromMap(JsonObject valuesMap) {
        if(valuesMap == null) {
            return null;
        }

        ProductCertificationGroup result = new ProductCertificationGroup();
        result.setHeader(valuesMap.getNullableString("header"));
        // fromArray returns null when the array is absent and an unmodifiable list otherwise.
        result.setCertifications(ProductCertificationConverter.fromArray(valuesMap.getArray("certifications")));

        // Must come after setCertifications, so that a missing array is seen as null and replaced.
        result.applyDefaults();

        return result;
    }

    @Override
    public ProductCertificationGroupEntry parse(JsonValue input) {
        return fromMap(input.asObject());
    }

    @Override
    public String serialize(ProductCertificationGroupEntry value) {
        return toMap(value).toString();
    }
}
