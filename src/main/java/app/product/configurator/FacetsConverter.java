/*
 * Maps Facets to and from a JSON object whose "entry" array holds the entries, and hands each
 * element to EntryConverter. The class also acts as the BodySerializer for facets. Reading builds
 * a MutableFacets.
 */
package app.product.configurator;

import configuration.AppConfiguration;

import app.http.BodySerializer;

import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

import util.Preconditions;

public class FacetsConverter extends BodySerializer<Facets> {

	public static JsonObject toNode(Facets item) {
		MutableJsonObject target = AppConfiguration.getJsonFactory().createObject();
		return writeFacets(item, target);
	}

	public static JsonObject writeFacets(Facets item, MutableJsonObject target) {
		Preconditions.checkNotNull(target);
		if (item == null) {
			return null;
		}
		target.putArray("entry", EntryConverter.toArray(item.entries()));

		return target;
	}

	/**
	 * When getArray yields null, readEntries returns null, so the facets keep null entries rather
	 * than an empty list.
	 */
	public static Facets readFacets(JsonObject node) {
		if (node == null) return null;

		MutableFacets facets = new MutableFacets();
		facets.setEntries(EntryConverter.readEntries(node.getArray("entry")));

		return facets.self();
	}

	@Override
	public Facets parse(JsonValue node) {
		return FacetsConverter.readFacets(node.asObject());
	}

	@Override
	public String serialize(Facets item) {
		return FacetsConverter.toNode(item).toString();
	}
}
