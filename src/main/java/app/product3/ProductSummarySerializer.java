/*
 * Converts ProductSummary objects to JSON and back, one at a time or as arrays;
 * ProductCatalogSerializer uses the array forms for its products key. Reading builds
 * ProductSummaryBuilder instances. Image and product type fields go through ProductImageConverter
 * and ProductTypeAdapter.
 */
package app.product3;

import app.http.BodySerializer;

import app.product.model.ProductImageConverter;

import util.Preconditions;

import configuration.AppConfiguration;

import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductSummarySerializer extends BodySerializer<ProductSummary> {

	public static JsonArray toJsonArray(List<ProductSummary> models) {
		// A null list gives null rather than an empty array; otherwise each item is written in
		// order through toJson.
		if(models == null) return null;
		MutableJsonArray result = AppConfiguration.getJsonFactory().createArray();
		for(ProductSummary item : models)
			result.addObject(toJson(item));
		return result;
	}

	public static JsonObject toJson(ProductSummary summary) {
		return writeSummary(summary, AppConfiguration.getJsonFactory().createObject());
	}

	/**
	 * result must be non-null; a null summary returns null and leaves result unchanged.
	 */
	public static JsonObject writeSummary(ProductSummary summary, MutableJsonObject result) {
		Preconditions.checkNotNull(result);
		if(summary == null) return null;
		result.putString("code", summary.getCode());
		result.putString("name", summary.getName());
		result.putString("url", summary.getUrl());
		result.putString("baseProduct", summary.getBaseProduct());
		result.putArray("images", ProductImageConverter.toArray(summary.getImages()));
		result.putObject("productType", ProductTypeAdapter.toDataObject(summary.getProductType()));
		result.putString("description", summary.getDescription());
		return result;
	}

	/**
	 * Returns null for a null array. Otherwise it returns the parsed summaries in array order
	 * inside an unmodifiable list, so callers cannot add or remove entries.
	 */
	public static List<ProductSummary> readSummaries(JsonArray array) {
		if(array == null) return null;
		List<ProductSummary> temp = new ArrayList<>();
		for(int ii = 0; ii < array.size(); ii++) {
			// If getObject gives null for this index, readSummary returns null and a null entry is
			// kept.
			temp.add(readSummary(array.getObject(ii)));
		}
		return Collections.unmodifiableList(temp);
	}

	/**
	 * Fills a new builder from each key, using getNullableString for strings and the same keys
	 * that writeSummary writes.
	 */
	public static ProductSummary readSummary(JsonObject object) {
		if(object == null) return null;
		ProductSummaryBuilder summary = new ProductSummaryBuilder();
		summary.setCode(object.getNullableString("code"));
		summary.setName(object.getNullableString("name"));
		summary.setUrl(object.getNullableString("url"));
		summary.setBaseProduct(object.getNullableString("baseProduct"));
		summary.setImages(ProductImageConverter.fromArray(object.getArray("images")));
		summary.setProductType(ProductTypeAdapter.fromDataObject(object.getObject("productType")));
		summary.setDescription(object.getNullableString("description"));
		summary.build();
		return summary;
	}

	@Override
	public ProductSummary parse(JsonValue value) {
		return readSummary(value.asObject());
	}

	@Override
	public String serialize(ProductSummary entity) {
		return toJson(entity).toString();
	}
}
