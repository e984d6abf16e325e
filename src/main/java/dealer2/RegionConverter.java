/*
 * Converts a Region2 to and from a JSON object whose only key is isocode. The parse and serialize
 * overrides send BodySerializer calls to the static fromData and toData paths.
 */
package dealer2;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import util.Checks;

@SuppressWarnings({
        "UnusedDeclaration",
})
public class RegionConverter extends BodySerializer<Region2> {

    public static JsonObject toData(Region2 instance) {
        return populate(instance, AppConfiguration.getJsonFactory().createObject());
    }

    // json passes through Checks.requireNotNull first; a null instance then returns null instead
    // of an empty object.
    public static JsonObject populate(Region2 instance, MutableJsonObject json) {
        Checks.requireNotNull(json);
        if (instance == null) {
            return null;
        }
        json.putString("isocode",
                instance.getIsocode());
        return json;
    }

    // A null json gives a null region; otherwise the result is a RegionImpl whose isocode may be
    // null.
    public static Region2 fromData(JsonObject json) {
        if (json == null) {
            return null;
        }
        final RegionImpl instance =
                new RegionImpl();
        instance.setIsocode(
                json.getNullableString("isocode"));
        instance.build();
        return instance;
    }

    @Override
    public Region2 parse(JsonValue element) {
        return RegionConverter.fromData(element.asObject());
    }

    @Override
    public String serialize(Region2 instance) {
        return RegionConverter.toData(instance).toString();
    }
}
