package app.json;

import json.JsonObject;
import json.MutableJsonArray;

public class JsonMutableArray extends JsonArrayAdapter implements MutableJsonArray {

    public JsonMutableArray(com.eclipsesource.json.JsonArray json) {
        super(json);
    }

    @Override
    public void addString(String value) {
        json.add(value);
    }

    @Override
    public void addObject(JsonObject value) {
        // A null object is stored as com.eclipsesource.json.JsonValue.NULL. Non-null values must be JsonObjectAdapter
        // instances, or the cast throws ClassCastException.
        if (value == null) {
            json.add(com.eclipsesource.json.JsonValue.NULL);
        } else {
            json.add(((JsonObjectAdapter) value).getJson());
        }
    }

    /**
     * Unlike the parent, this always delegates and never returns null.
     */
    @Override
    public String toString() {
        return json.toString();
    }
}
