/*
 * Hands a JSON string to a JsonStreamParser, which parses it only on demand.
 */
package app.json;

import json.JsonResolver;
import json.JsonValue;

public class JsonReaderFactory implements JsonResolver {

    @Override
    public JsonValue parse(String json) {
        return new JsonStreamParser(json);
    }

}
