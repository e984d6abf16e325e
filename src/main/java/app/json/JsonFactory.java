/*
 * Creates fresh, empty mutable JSON arrays and objects, each backed by a new minimal-json
 * container, so separate calls never share state.
 */
package app.json;

import json.MutableJsonArray;
import json.MutableJsonNode;
import json.MutableJsonObject;

public class JsonFactory implements MutableJsonNode {

    @Override
    public MutableJsonArray createArray() {
        return new JsonMutableArray(new com.eclipsesource.json.JsonArray());
    }

    @Override
    public MutableJsonObject createObject() {
        return new JsonMutableObject(new com.eclipsesource.json.JsonObject());
    }

}
