/*
 * Converts Entry objects to and from JSON objects that hold the string fields "key" and "value",
 * one at a time or as arrays. The class also serves as the BodySerializer for entries, whose parse
 * expects an object node. Writing puts both strings in unchanged. Reading passes the key through a
 * shared KerdiBoardSuffixStripper, takes the value as it is and builds a MutableEntry. A null list
 * or node gives null rather than an empty result.
 */
package app.product.configurator;

import configuration.AppConfiguration;

import app.http.BodySerializer;

import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;

import util.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EntryConverter extends BodySerializer<Entry> {

	/**
	 * One instance shared by every readEntry call.
	 */
	private static KerdiBoardSuffixStripper stripper = new KerdiBoardSuffixStripper();

	public static JsonArray toArray(List<Entry> list) {
		if (list == null) return null;
		MutableJsonArray array = AppConfiguration.getJsonFactory().createArray();
		for (Entry item : list) {
			array.addObject(toNode(item));
		}
		return array;
	}

	public static JsonObject toNode(Entry item) {
		MutableJsonObject target = AppConfiguration.getJsonFactory().createObject();
		return writeEntry(item, target);
	}
	

	/**
	 * Returns the filled target, or null for a null item, in which case target is left untouched;
	 * target itself must be non-null.
	 */
	public static JsonObject writeEntry(Entry item, MutableJsonObject target) {
		Preconditions.checkNotNull(target);
		if (item == null) {
			return null;
		}
		target.putString("key", item.key());
		target.putString("value", item.value());

		return target;
	}

	/**
	 * Each element goes through readEntry, so if getObject yields null for a slot the list gets a
	 * null entry; the returned list cannot be modified.
	 */
	public static List<Entry> readEntries(JsonArray node) {
		if (node == null) return null;

		List<Entry> list = new ArrayList<>();
		for (int i=0; i<node.size(); i++) {
			list.add(readEntry(node.getObject(i)));
		}
		return Collections.unmodifiableList(list);
	}

	public static Entry readEntry(JsonObject node) {
		if (node == null) return null;

		MutableEntry entry = new MutableEntry();
		entry.setKey(stripper.readStrippedString(node, "key"));
		entry.setValue(node.getString("value"));

		return entry.self();
	}

	@Override
	public Entry parse(JsonValue node) {
		return EntryConverter.readEntry(node.asObject());
	}

	@Override
	public String serialize(Entry item) {
		return EntryConverter.toNode(item).toString();
	}
}
