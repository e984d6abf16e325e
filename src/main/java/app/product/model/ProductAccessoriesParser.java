/*
 * Turns a JSON object that nests accessories under productAccessories.productAccessories into a
 * list of accessory records. Each array element goes through ProductAccessoryConverter.fromMap.
 */
package app.product.model;

import json.JsonArray;
import json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ProductAccessoriesParser {

    /**
     * Returns an empty mutable list, not null, when the outer object or the inner array is absent.
     */
    public List<AccessoryRecord> parseAccessories(JsonObject jsonValue, String fieldName) {
        JsonObject memberObject = jsonValue.getObject("productAccessories");
        List<AccessoryRecord> results = new ArrayList<>();
        if(memberObject != null) {
            JsonArray productAccessoriesArray = memberObject.getArray("productAccessories");
            if(productAccessoriesArray != null) {
                for(int i = 0; i < productAccessoriesArray.size(); i++) {
                    JsonObject productAccessoryObject = productAccessoriesArray.getObject(i);
                    // If getObject yields null here, fromMap returns null and that null is added
                    // as an entry.
                    results.add(ProductAccessoryConverter.fromMap(productAccessoryObject));
                }
            }
        }

        return results;
    }
}
