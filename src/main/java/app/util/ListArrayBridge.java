/*
 * Converts between JSON arrays and Java string lists; subclasses get the JsonResolver passed to
 * the constructor through the delegate field.
 */
package app.util;

import json.JsonArray;
import json.JsonResolver;
import json.MutableJsonArray;
import configuration.AppConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ListArrayBridge<T> {

    private static final int[] EMPTY_INTS = new int[0];
    protected JsonResolver delegate;

    public ListArrayBridge(JsonResolver delegate) {
        this.delegate = delegate;
    }

    public static List<String> toList(JsonArray array) {
        if (array == null) {
            // Collections.emptyList is immutable, while a non-null array yields a mutable
            // ArrayList with one entry per index.
            return Collections.emptyList();
        }
        ArrayList<String> result = new ArrayList<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            result.add(array.getString(i));
        }
        return result;
    }

    public static JsonArray toArray(List<String> items) {
        MutableJsonArray array = AppConfiguration.getJsonFactory().createArray();
        // A null list still yields an empty array rather than null.
        if (items == null) {
            return array;
        }
        for (String item : items) {
            array.addString(item);
        }
        return array;
    }
}
