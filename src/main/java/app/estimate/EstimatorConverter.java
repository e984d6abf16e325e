/*
 * Converts GenericEstimator objects to and from JSON objects and arrays, and acts as the HTTP body
 * serializer for that type through parse and serialize. Writing goes from serializeList to toJson
 * to writeInto, which fills a fresh object from the shared JSON factory. Reading goes from
 * deserializeList to deserialize, which fills a MutableGenericEstimator, applies its defaults and
 * validates it. Product entries and cloud data are handed to their own converters under the keys
 * "staticRecommendedProducts" and "cloudData".
 */
package app.estimate;

import app.cloud.CloudDataAdapter;
import app.http.BodySerializer;
import app.survey2.EstimatorType;
import checkout.ProductEntryConverter;
import util.Checks;
import configuration.AppConfiguration;
import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;
import enums.EnumLookup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EstimatorConverter extends BodySerializer<GenericEstimator> {

    public static JsonArray serializeList(List<GenericEstimator> items) {
        if (items == null) {
            return null;
        }
        MutableJsonArray jsonArray = AppConfiguration.getJsonFactory().createArray();
        for (GenericEstimator item : items) {
            // A null element in items makes toJson return null, and that null is passed to
            // addObject as it is.
            jsonArray.addObject(toJson(item));
        }
        return jsonArray;
    }

    public static JsonObject toJson(GenericEstimator item) {
        return writeInto(item, AppConfiguration.getJsonFactory().createObject());
    }

    /**
     * jsonObject must be non-null even when item is null; a null item returns null and leaves
     * jsonObject unchanged. The estimator is written by its key, so getEstimator() must return
     * non-null here.
     */
    public static JsonObject writeInto(GenericEstimator item, MutableJsonObject jsonObject) {
        Checks.requireNotNull(jsonObject);
        if (item == null) {
            return null;
        }
        jsonObject.putString("estimator", item.getEstimator().getKey());
        jsonObject.putString("estimatorToken", item.getEstimatorToken());
        jsonObject.putArray("staticRecommendedProducts",
                ProductEntryConverter.toArray(item.getRecommendedProducts()));
        jsonObject.putObject("cloudData", CloudDataAdapter.toJson(item.getCloudData()));
        return jsonObject;
    }

    public static List<GenericEstimator> deserializeList(JsonArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        List<GenericEstimator> items = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            items.add(deserialize(jsonArray.getObject(i)));
        }
        // The returned list cannot be modified, and a null element of the array becomes a null
        // item.
        return Collections.unmodifiableList(items);
    }

    public static GenericEstimator deserialize(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MutableGenericEstimator item = new MutableGenericEstimator();
        // A missing or unknown key falls back to null rather than failing here. fillDefaults and
        // validate run only after every field is set.
        item.setEstimator(EnumLookup.fromKey(jsonObject.getString("estimator"), EstimatorType.values(), null));
        item.setEstimatorToken(jsonObject.getNullableString("estimatorToken"));
        item.setRecommendedProducts(ProductEntryConverter.fromArray(jsonObject.getArray("staticRecommendedProducts")));
        item.setCloudData(CloudDataAdapter.fromJson(jsonObject.getObject("cloudData")));
        item.fillDefaults();
        // The caller gets what validate returns, not item itself.
        return item.validate();
    }


    @Override
    public GenericEstimator parse(JsonValue value) {
        return deserialize(value.asObject());
    }

    @Override
    public String serialize(GenericEstimator object) {
        return toJson(object).toString();
    }
}
