/*
 * Reads the wrapped list shape that VariantItemsSerializer writes: it unwraps each element's
 * "variantItem" object and converts it with VariantConverter.
 */
package app.product.configurator;

import json.JsonArray;
import json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class VariantReader {

	public List<VariantGroup> readVariants(JsonObject json, String name) {
		JsonArray array = json.getArray(name);
		List<VariantGroup> list = new ArrayList<>();
		// A missing array gives an empty, modifiable list rather than null.
		if (array != null) {
			for (int i = 0; i < array.size(); i++) {
				JsonObject variantItem = array.getObject(i).getObject("variantItem");
				VariantGroup group = VariantConverter.readVariant(variantItem);
				list.add(group);
			}
		}
		return list;
	}
}
