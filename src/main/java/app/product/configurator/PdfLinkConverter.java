/*
 * Converts PdfLink objects to and from JSON objects that hold the string fields "link" and "text",
 * one at a time or as arrays. The class also serves as the BodySerializer for links. Writing
 * copies both strings unchanged, and reading builds a MutablePdfLink. Null lists, nodes and items
 * give null instead of empty results.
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

public class PdfLinkConverter extends BodySerializer<PdfLink> {

	public static JsonArray toArray(List<PdfLink> list) {
		if (list == null) return null;
		MutableJsonArray array = AppConfiguration.getJsonFactory().createArray();
		for (PdfLink item : list) {
			array.addObject(toNode(item));
		}
		return array;
	}

	public static JsonObject toNode(PdfLink item) {
		MutableJsonObject target = AppConfiguration.getJsonFactory().createObject();
		return writeLink(item, target);
	}

	/**
	 * target must be non-null; a null item returns null and leaves target unchanged.
	 */
	public static JsonObject writeLink(PdfLink item, MutableJsonObject target) {
		Preconditions.checkNotNull(target);
		if (item == null) {
			return null;
		}
		target.putString("link", item.getLink());
		target.putString("text", item.getText());

		return target;
	}

	/**
	 * If getObject yields null for a slot, readLink adds a null link there; the returned list
	 * cannot be modified.
	 */
	public static List<PdfLink> readLinks(JsonArray node) {
		if (node == null) return null;

		List<PdfLink> list = new ArrayList<>();
		for (int i=0; i<node.size(); i++) {
			list.add(readLink(node.getObject(i)));
		}
		return Collections.unmodifiableList(list);
	}

	public static PdfLink readLink(JsonObject node) {
		if (node == null) return null;

		MutablePdfLink link = new MutablePdfLink();
		link.setLink(node.getString("link"));
		link.setText(node.getString("text"));

		return link.self();
	}

	@Override
	public PdfLink parse(JsonValue src) {
		return PdfLinkConverter.readLink(src.asObject());
	}

	@Override
	public String serialize(PdfLink src) {
		return PdfLinkConverter.toNode(src).toString();
	}
}
