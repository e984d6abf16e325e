/*
 * Converts a DealerList2 to and from a JSON object holding four bound coordinates, pagination, two
 * source coordinates and a stores array. The coordinates go through the putDoubleObject and
 * getDoubleObject calls as boxed Double values. Pagination goes through PaginationAdapter, and the
 * stores array goes through the list methods of DealerConverter. Reading builds a DealerListImpl.
 */
package dealer2;

import app.geo.PaginationAdapter;
import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import util.Checks;

@SuppressWarnings({
        "UnusedDeclaration",
})
public class DealerListConverter extends BodySerializer<DealerList2> {

    public static JsonObject toData(DealerList2 instance) {
        return populate(instance, AppConfiguration.getJsonFactory().createObject());
    }

    // As in the other converters, json is checked before instance, and a null instance gives null
    // rather than a partly filled object.
    public static JsonObject populate(DealerList2 instance, MutableJsonObject json) {
        Checks.requireNotNull(json);
        if (instance == null) {
            return null;
        }
        json.putDoubleObject("boundEastLongitude",
                instance.getBoundEastLongitude());
        json.putDoubleObject("boundNorthLatitude",
                instance.getBoundNorthLatitude());
        json.putDoubleObject("boundSouthLatitude",
                instance.getBoundSouthLatitude());
        json.putDoubleObject("boundWestLongitude",
                instance.getBoundWestLongitude());
        json.putObject("pagination",
                PaginationAdapter.toJson(instance.getPagination()));
        json.putDoubleObject("sourceLatitude",
                instance.getSourceLatitude());
        json.putDoubleObject("sourceLongitude",
                instance.getSourceLongitude());
        // Stores become an array of dealer objects, and a null list gives a null array from
        // DealerConverter.toDataList.
        json.putArray("stores",
                DealerConverter.toDataList(instance.getStores()));
        return json;
    }

    public static DealerList2 fromData(JsonObject json) {
        if (json == null) {
            return null;
        }
        final DealerListImpl instance =
                new DealerListImpl();
        instance.setBoundEastLongitude(
                json.getDoubleObject("boundEastLongitude"));
        instance.setBoundNorthLatitude(
                json.getDoubleObject("boundNorthLatitude"));
        instance.setBoundSouthLatitude(
                json.getDoubleObject("boundSouthLatitude"));
        instance.setBoundWestLongitude(
                json.getDoubleObject("boundWestLongitude"));
        instance.setPagination(
                PaginationAdapter.deserialize(json.getObject("pagination")));
        instance.setSourceLatitude(
                json.getDoubleObject("sourceLatitude"));
        instance.setSourceLongitude(
                json.getDoubleObject("sourceLongitude"));
        // The stores list read here cannot be modified, because DealerConverter.fromDataList wraps
        // it; copying through the DealerListImpl copy constructor gives a list that can be
        // modified.
        instance.setStores(
                DealerConverter.fromDataList(json.getArray("stores")));
        instance.build();
        return instance;
    }

    @Override
    public DealerList2 parse(JsonValue element) {
        return DealerListConverter.fromData(element.asObject());
    }

    @Override
    public String serialize(DealerList2 instance) {
        // toData returns null for a null instance, so this call needs a non-null instance.
        return DealerListConverter.toData(instance).toString();
    }
}
