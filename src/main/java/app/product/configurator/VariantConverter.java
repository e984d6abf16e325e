/*
 * Maps VariantGroup objects to and from JSON objects whose "entry" array holds the group's
 * entries, and hands each entry to EntryConverter. The class also serves as the BodySerializer for
 * groups. Lists become arrays of these objects, and reading builds a MutableVariant. Null lists,
 * items and nodes yield null.
 */
package app.product.configurator;

import configuration.AppConfiguration;

import app.http.BodySerializer;

import util.Preconditions;

import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;

import java.util.List;

public class VariantConverter extends BodySerializer<VariantGroup> {

	public static JsonArray toArray(List<VariantGroup> list) {
		if (list == null) return null;
		MutableJsonArray array = AppConfiguration.getJsonFactory().createArray();
		for (VariantGroup item : list) {
			array.addObject(toNode(item));
		}
		return array;
	}

	public static JsonObject toNode(VariantGroup item) {
		MutableJsonObject target = AppConfiguration.getJsonFactory().createObject();
		return writeVariant(item, target);
	}

	/**
	 * target must be non-null; a null item returns null with target unchanged.
	 */
	public static JsonObject writeVariant(VariantGroup item, MutableJsonObject target) {
		Preconditions.checkNotNull(target);
		if (item == null) {
			return null;
		}
		target.putArray("entry", EntryConverter.toArray(item.getItems()));

		return target;
	}

	/**
	 * If getArray yields null for "entry", the variant's items stay null rather than empty.
	 */
	public static VariantGroup readVariant(JsonObject node) {
		if (node == null) return null;

		MutableVariant variant = new MutableVariant();
		variant.setEntries(EntryConverter.readEntries(node.getArray("entry")));

		return variant.self();
	}

	@Override
	public VariantGroup parse(JsonValue node) {
		return VariantConverter.readVariant(node.asObject());
	}

	@Override
	public String serialize(VariantGroup item) {
		return VariantConverter.toNode(item).toString();
	}
}
