/*
 * Writes a list of variant groups into a JSON object as a "variantItems" array, each element of
 * which wraps one group's JSON under "variantItem".
 */
package app.product.configurator;

import app.res.InjectionScope;

import json.JsonArray;
import json.MutableJsonArray;
import json.MutableJsonNode;
import json.MutableJsonObject;

import java.util.List;

public class VariantItemsSerializer {

	MutableJsonNode nodeFactory;

	/**
	 * Fills nodeFactory through the current injection scope; writeVariants needs the factory set
	 * before it runs.
	 */
	VariantItemsSerializer() {
		InjectionScope.get()
				.injectMembers(this);
	}

	public void writeVariants(MutableJsonObject source, String name, List<VariantGroup> variants) {
		MutableJsonArray array = nodeFactory.createArray();
		JsonArray variantArray = VariantConverter.toArray(variants);
		// A null variant list gives a null array, so the loop is skipped and an empty
		// "variantItems" array is still written.
		for (int i = 0; variantArray != null && i < variantArray.size(); i++) {
			MutableJsonObject object = nodeFactory.createObject();
			object.putObject("variantItem", variantArray.getObject(i));
			array.addObject(object);
		}
		source.putArray("variantItems", array);
	}
}
