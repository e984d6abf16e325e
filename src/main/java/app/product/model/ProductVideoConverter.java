/*
 * Converts product video entries between JSON and model objects, both singly and as arrays.
 * Reading builds a ProductVideo for each JSON object and copies only its videoId. Writing puts
 * that videoId into a fresh object from the configured JSON factory. The instance methods parse
 * and serialize adapt these static helpers to the BodySerializer contract, so each path ends in
 * fromObject or writeTo.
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

public class ProductVideoConverter extends BodySerializer<ProductVideoEntry> {

	/**
	 * A null array gives null, not an empty list; the result is read-only, and a null element
	 * becomes a null entry at the same index.
	 */
	public static List<ProductVideoEntry> fromArray(@Nullable JsonArray array) {
		if (array == null) return null;
		List<ProductVideoEntry> list = new ArrayList<>();
		for (int i = 0; i < array.size(); ++i) {
			list.add(fromObject(array.getObject(i)));
		}
		return Collections.unmodifiableList(list);
	}

	@Nullable
	public static ProductVideoEntry fromObject(@Nullable JsonObject jsonObject) {
		if (jsonObject == null) return null;
		final ProductVideo model = new ProductVideo();
		model.setVideoId(jsonObject.getNullableString("videoId"));
		model.self();
		return model;
	}

	public static JsonArray toArray(@Nullable List<ProductVideoEntry> list) {
		if (list == null) return null;
		MutableJsonArray jsonArray = AppConfiguration.getJsonFactory().createArray();

		for (ProductVideoEntry item : list) {
			jsonArray.addObject(toObject(item));
		}

		return jsonArray;
	}

	@Nullable
	public static JsonObject toObject(@Nullable ProductVideoEntry obj) {
		// The fresh object is thrown away when obj is null, because writeTo then returns null.
		return writeTo(obj, AppConfiguration.getJsonFactory().createObject());
	}

	// Fills the given object with the entry's fields; returns null when there is no entry.
	@Nullable
	public static JsonObject writeTo(@Nullable ProductVideoEntry obj, @NotNull MutableJsonObject jsonObject) {
		// This runs before the obj test, so a null target fails even when there is nothing to
		// write.
		Preconditions.checkNotNull(jsonObject);
		if (obj == null) return null;
		jsonObject.putString("videoId", obj.getVideoId());

		return jsonObject;
	}

	@Nullable
	@Override
	public ProductVideoEntry parse(@Nullable JsonValue jsonValue) {
		return fromObject(jsonValue.asObject());
	}

	@Nullable
	@Override
	public String serialize(@Nullable ProductVideoEntry obj) {
		return toObject(obj).toString();
	}
}
