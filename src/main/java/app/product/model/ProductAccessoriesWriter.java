/*
 * Writes accessory records into JSON in the same doubly nested productAccessories shape that
 * ProductAccessoriesParser reads. An injected node creates the wrapper object.
 */
package app.product.model;

import json.MutableJsonNode;
import json.MutableJsonObject;

import java.util.List;

import app.res.InjectionScope;

public class ProductAccessoriesWriter {

    // Set by ProductAccessoriesWriterInjector.
    MutableJsonNode jsonValue;

    /**
     * Injection must run here, before any write, because writeAccessories calls
     * jsonValue.createObject().
     */
    public ProductAccessoriesWriter() {
        InjectionScope.get().injectMembers(this);
    }

    public void writeAccessories(MutableJsonObject jsonObject, String fieldName, List<AccessoryRecord> accessories) {
        MutableJsonObject memberObject = jsonValue.createObject();
        memberObject.putArray("productAccessories", ProductAccessoryConverter.toArray(accessories));
        jsonObject.putObject("productAccessories", memberObject);
    }
}
