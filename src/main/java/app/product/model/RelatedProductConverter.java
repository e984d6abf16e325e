/*
 * Converts related products between JSON and RelatedProduct models, both singly and as arrays. The
 * three string fields map to keys of the same name, and the nested productImages array is handed
 * to ProductImageConverter in both directions. Unlike the video and playlist converters, parse and
 * serialize here return null for null input before delegating.
 */
package app.product.model;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import util.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RelatedProductConverter extends BodySerializer<RelatedProductInfo> {

	/**
	 * A null array gives null rather than an empty list; the result is read-only and keeps a null
	 * entry wherever fromObject returns null.
	 */
	public static List<RelatedProductInfo> fromArray(@Nullable JsonArray array) {
		if (array == null) return null;
		List<RelatedProductInfo> list = new ArrayList<>();
		for (int i = 0; i < array.size(); ++i) {
			list.add(fromObject(array.getObject(i)));
		}
		return Collections.unmodifiableList(list);
	}

	@Nullable
	public static RelatedProductInfo fromObject(@Nullable JsonObject jsonObject) {
		if (jsonObject == null) return null;
		final RelatedProduct model = new RelatedProduct();
		model.setProductName(jsonObject.getNullableString("productName"));
		model.setProductUrl(jsonObject.getNullableString("productUrl"));
		model.setProductCode(jsonObject.getNullableString("productCode"));
		// The image list comes straight from ProductImageConverter.fromArray, so its shape and
		// nullability are whatever that method returns.
		model.setProductImages(ProductImageConverter.fromArray(jsonObject.getArray("productImages")));
		model.finish();
		return model;
	}

	public static JsonArray toArray(@Nullable List<RelatedProductInfo> list) {
		if (list == null) return null;
		MutableJsonArray jsonArray = AppConfiguration.getJsonFactory().createArray();

		for (RelatedProductInfo item : list) {
			// A null item gives a null object from toObject, and that null is still passed to
			// addObject.
			jsonArray.addObject(toObject(item));
		}

		return jsonArray;
	}

	@Nullable
	public static JsonObject toObject(@Nullable RelatedProductInfo obj) {
		return writeTo(obj, AppConfiguration.getJsonFactory().createObject());
	}

	// Fills the given object with the product's fields; returns null when there is no product.
	@Nullable
	public static JsonObject writeTo(@Nullable RelatedProductInfo obj, @NotNull MutableJsonObject jsonObject) {
		// This is checked first, so a null target is rejected even when obj is null.
		Preconditions.checkNotNull(jsonObject);
		if (obj == null) return null;
		jsonObject.putString("productName", obj.getProductName());
		jsonObject.putString("productUrl", obj.getProductUrl());
		jsonObject.putString("productCode", obj.getProductCode());
		jsonObject.putArray("productImages", ProductImageConverter.toArray(obj.getProductImages()));

		return jsonObject;
	}

	@Nullable
	@Override
	public RelatedProductInfo parse(@Nullable JsonValue jsonValue) {
		if (jsonValue == null) return null;
		return fromObject(jsonValue.asObject());
	}

	@Nullable
	@Override
	public String serialize(@Nullable RelatedProductInfo obj) {
		if (obj == null) return null;
		return toObject(obj).toString();
	}
}
