/*
 * Converts an ItemsHolder to and from a JSON object whose "entries" array holds one object per
 * item, with "code" and "quantity" keys. Writing goes from toMap to writeTo, then to the nested
 * list converter, which stores each item's title as "code" and its order as "quantity". Reading
 * runs the same path in reverse: it builds a CloudAddProductsData and its entry objects, then
 * fills defaults. Each parsed entry is validated, so an entry whose code reads as null makes the
 * whole parse throw.
 */
package app.cloud;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;
import util.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CloudAddProductsConverter extends BodySerializer<ItemsHolder> {
    public static JsonObject toMap(ItemsHolder object) {
        return writeTo(object, AppConfiguration.getJsonFactory().createObject());
    }

    /**
     * The target map must be non-null even when the object is null; a null object returns null and
     * nothing is written.
     */
    public static JsonObject writeTo(ItemsHolder object, MutableJsonObject map) {
        Preconditions.checkNotNull(map);
        if (object == null) return null;
        map.putArray("entries", AddProductsEntryListConverter.toList(object.getItems()));
        return map;
    }

    public static ItemsHolder fromMap(JsonObject map) {
        if (map == null) return null;
        CloudAddProductsData object = new CloudAddProductsData();
        object.setEntries(AddProductsEntryListConverter.fromList(map.getArray("entries")));
        // Runs after the entries are set, so that a null list from fromList (a null array) is
        // replaced by the default list.
        object.fillDefaults();
        return object;
    }

    @Override
    public ItemsHolder parse(JsonValue json) {
        return fromMap(json.asObject());
    }

    @Override
    public String serialize(ItemsHolder bodyObject) {
        return CloudAddProductsConverter.toMap(bodyObject).toString();
    }

    public static class AddProductsEntryListConverter {
        public static JsonArray toList(List<ItemsHolder.Item> list) {
            if (list == null) return null;
            MutableJsonArray jsonArray = AppConfiguration.getJsonFactory().createArray();
            for(ItemsHolder.Item elem : list) {
                jsonArray.addObject(toMap(elem));
            }
            return jsonArray;
        }

        public static JsonObject toMap(ItemsHolder.Item object) {
            return writeTo(object, AppConfiguration.getJsonFactory().createObject());
        }

        public static JsonObject writeTo(ItemsHolder.Item object, MutableJsonObject map) {
            Preconditions.checkNotNull(map);
            if (object == null) return null;
            // Title goes to "code" and order to "quantity", the same key pairing fromMap below
            // reads back through setCode and setQuantity.
            map.putString("code", object.getTitle());
            map.putInt("quantity", object.getOrder());
            return map;
        }

        public static List<ItemsHolder.Item> fromList(JsonArray jsonArray) {
            if (jsonArray == null) return null;
            List<ItemsHolder.Item> list = new ArrayList<ItemsHolder.Item>();
            for(int i = 0; i < jsonArray.size(); i++) {
                list.add(fromMap(jsonArray.getObject(i)));
            }
            // The returned list is read-only, so callers cannot add or remove entries; a slot from
            // a null JSON object stays null in the list.
            return Collections.unmodifiableList(list);
        }

        public static ItemsHolder.Item fromMap(JsonObject map) {
            if (map == null) return null;
            CloudAddProductsData.AddProductsEntryData object = new CloudAddProductsData.AddProductsEntryData();
            object.setCode(map.getNullableString("code"));
            object.setQuantity(map.getInt("quantity"));
            object.build();
            // validate throws when the code is null and otherwise returns this same entry, so one
            // bad entry aborts parsing of the whole array.
            return object.validate();
        }
    }
}
