/*
 * Converts a search answer to and from JSON: toJson builds the outer object with the query and the
 * two result groups, and resultsToJson builds each group as an object holding a "products" array;
 * fromJson reverses this through readResults. parse and serialize are the BodySerializer entry
 * points and only pass on to fromJson and toJson. A group missing on read comes back from
 * readResults as null, and the ProductSearchResult constructor turns it into empty Results, so a
 * reply without "secondaryResults" still gives an empty list.
 */
package app.search;

import app.http.BodySerializer;
import app.product3.ProductSummarySerializer;

import configuration.AppConfiguration;

import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

/**
 * JSON form of a search answer: "query", and "primaryResults" and "secondaryResults", each an
 * object with its product summaries under "products".
 */
public class ProductSearchResultAdapter extends BodySerializer<ProductSearchResult> {

    public static JsonObject toJson(ProductSearchResult result) {
        MutableJsonObject json = AppConfiguration.getJsonFactory().createObject();
        // Both groups are always written, even when empty, because ProductSearchResult never holds
        // null Results.
        json.putString("query", result.getQuery());
        json.putObject("primaryResults", resultsToJson(result.getPrimaryResults()));
        json.putObject("secondaryResults", resultsToJson(result.getSecondaryResults()));
        return json;
    }

    private static JsonObject resultsToJson(ProductSearchResult.Results results) {
        MutableJsonObject json = AppConfiguration.getJsonFactory().createObject();
        json.putArray("products", ProductSummarySerializer.toJsonArray(results.getItems()));
        return json;
    }

    private static ProductSearchResult.Results readResults(JsonObject object) {
        if (object == null) return null;
        return new ProductSearchResult.Results(ProductSummarySerializer.readSummaries(object.getArray("products")));
    }

    public static ProductSearchResult fromJson(JsonObject object) {
        if (object == null) return null;
        return new ProductSearchResult(object.getNullableString("query"),
                readResults(object.getObject("primaryResults")),
                readResults(object.getObject("secondaryResults")));
    }

    @Override
    public ProductSearchResult parse(JsonValue json) {
        return fromJson(json.asObject());
    }

    @Override
    public String serialize(ProductSearchResult result) {
        return toJson(result).toString();
    }
}
