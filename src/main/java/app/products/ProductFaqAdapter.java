/*
 * Converts ProductFaq values to and from JSON objects with the keys answer, question and url,
 * singly or as arrays, and plugs into BodySerializer through serialize and parse. Reading produces
 * ProductFaqImpl instances. Writing goes through writeToMap on a fresh object from the configured
 * JSON factory.
 */
package app.products;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;
import util.ModelMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductFaqAdapter extends BodySerializer<ProductFaq> {

	/**
	 * A null list gives null; each element becomes one object, and a null element passes null to
	 * addObject.
	 */
	public static JsonArray toMapArray(List<ProductFaq> list) {
		if (list == null) {
			return null;
		}
		MutableJsonArray array = AppConfiguration.getJsonFactory().createArray();
		for (final ProductFaq i : list) {
			array.addObject(toMap(i));
		}
		return array;
	}

	public static JsonObject toMap(ProductFaq value) {
		return writeToMap(value, AppConfiguration.getJsonFactory().createObject());
	}

	/**
	 * map is checked before value, so a null map fails even when value is null; a null value
	 * returns null, not the map.
	 */
	public static JsonObject writeToMap(ProductFaq value, MutableJsonObject map) {
		ModelMapper.checkNotNull(map);
		if (value == null) {
			return null;
		}
		map.putString("answer", value.getAnswer());
		map.putString("question", value.getQuestion());
		map.putString("url", value.getUrl());
		return map;
	}

	/**
	 * Returns an unmodifiable list with one entry per array index, holding null wherever fromMap
	 * receives null.
	 */
	public static List<ProductFaq> fromArray(JsonArray array) {
		if (array == null) {
			return null;
		}
		List<ProductFaq> list = new ArrayList<>();
		for (int i = 0; i < array.size(); i++) {
			list.add(fromMap(array.getObject(i)));
		}
		return Collections.unmodifiableList(list);
	}

	public static ProductFaq fromMap(JsonObject map) {
		if (map == null) {
			return null;
		}
		ProductFaqImpl faq = new ProductFaqImpl();
		faq.setAnswer(map.getNullableString("answer"));
		faq.setQuestion(map.getNullableString("question"));
		faq.setUrl(map.getNullableString("url"));
		faq.self();
		return faq;
	}

	@Override
	public String serialize(ProductFaq body) {
		// body must not be null, because toMap then returns null and toString is called on it.
		return ProductFaqAdapter.toMap(body).toString();
	}

	@Override
	public ProductFaq parse(JsonValue map) {
		return ProductFaqAdapter.fromMap(map.asObject());
	}

}
