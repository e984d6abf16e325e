/*
 * Converts Dealer2 objects, and lists of them, to and from JSON with the keys displayName, name,
 * geoPoint, address, website and type. Lists are handled element by element through toDataItem and
 * fromDataItem. Single items pass geoPoint to GeoPointAdapter and address to AddressConverter, and
 * reading a non-null object produces a DealerImpl.
 */
package dealer2;

import app.geo.GeoPointAdapter;
import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;
import enums.EnumLookup;
import util.Checks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({
        "UnusedDeclaration",
})
public class DealerConverter extends BodySerializer<Dealer2> {

    // A null list gives null and an empty list gives an empty array; the array keeps the list
    // order.
    public static JsonArray toDataList(List<Dealer2> instances) {
        if (instances == null) {
            return null;
        }
        final MutableJsonArray json = AppConfiguration.getJsonFactory().createArray();
        for (Dealer2 item : instances) {
            // A null item yields null from toDataItem, and that null is passed straight to
            // addObject.
            json.addObject(toDataItem(item));
        }
        return json;
    }

    public static JsonObject toDataItem(Dealer2 instance) {
        return populate(instance, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject populate(Dealer2 instance, MutableJsonObject json) {
        Checks.requireNotNull(json);
        if (instance == null) {
            return null;
        }
        json.putString("displayName",
                instance.getDisplayName());
        json.putString("name",
                instance.getName());
        json.putObject("geoPoint",
                GeoPointAdapter.toJson(instance.getGeoPoint()));
        json.putObject("address",
                AddressConverter.toData(instance.getAddress()));
        // The raw website value is written rather than getWebsite, so no scheme is added, and
        // fromDataItem puts the same key back through setWebsiteWithoutScheme.
        json.putString("website",
                instance.getWebsiteWithoutScheme());
        // The type is stored as its enum constant name, for example "STORE", or as null when the
        // dealer has no type.
        json.putString("type",
                instance.getType() != null ?instance.getType().name() : null);
        return json;
    }

    public static List<Dealer2> fromDataList(JsonArray json) {
        if (json == null) {
            return null;
        }
        final List<Dealer2> instances = new ArrayList<Dealer2>();
        for (int i = 0; i < json.size(); i++) {
            // Items keep their array index order in the result.
            instances.add(fromDataItem(json.getObject(i)));
        }
        // The result cannot be modified, so a caller that needs to change it must copy it first.
        return Collections.unmodifiableList(instances);
    }

    public static Dealer2 fromDataItem(JsonObject json) {
        if (json == null) {
            return null;
        }
        final DealerImpl instance =
                new DealerImpl();
        instance.setDisplayName(
                json.getNullableString("displayName"));
        instance.setName(
                json.getNullableString("name"));
        instance.setGeoPoint(
                GeoPointAdapter.deserialize(json.getObject("geoPoint")));
        instance.setAddress(
                AddressConverter.fromData(json.getObject("address")));
        instance.setWebsiteWithoutScheme(
                json.getNullableString("website"));
        instance.setType(
                EnumLookup.find(DealerType2.values(), json.getString("type")));
        instance.build();
        return instance;
    }

    @Override
    public Dealer2 parse(JsonValue element) {
        // Delegates to fromDataItem after element.asObject(), so a non-null element yields a
        // DealerImpl.
        return DealerConverter.fromDataItem(element.asObject());
    }

    @Override
    public String serialize(Dealer2 instance) {
        return DealerConverter.toDataItem(instance).toString();
    }
}
