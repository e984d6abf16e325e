package app.json;

import json.JsonObject;
import json.MutableJsonArray;

public class JsonMutableArray extends JsonArrayAdapter implements MutableJsonArray {

    public JsonMutableArray(json.JsonArray json) {
        super(json);
    }

    @Override
    public void addString(String value) {
        json.h0(value);
    }

    @Override
    public void addObject(JsonObject value) {
        // A null object is stored as json.JsonValue.c. Non-null values must be JsonObjectAdapter
        // instances, or the cast throws ClassCastException.
        if (value == null) {
            json.g0(json.JsonValue.c);
        } else {
            json.g0(((JsonObjectAdapter) value).getJson());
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
